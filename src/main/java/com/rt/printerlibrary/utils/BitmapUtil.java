/*
 * Makes TSPL bitmap bytes from a picture through dithering. It reuses BitmapConvertUtil's grey
 * levels and bit packing and replaces only the per-pixel threshold.
 */
package com.rt.printerlibrary.utils;

import android.graphics.Bitmap;

/**
 * TSPL bitmap data for pictures with grey levels.
 */
public class BitmapUtil {

    /**
     * TSPL BITMAP data with the grey levels dithered by Floyd-Steinberg error diffusion.
     */
    public byte[] GetTscBitmapPrintCmd(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] greys = BitmapConvertUtil.greys(bitmap);
        // Pixels are visited in row order, so the error only goes to pixels not yet visited:
        // right, below-left, below and below-right, in 7, 3, 5 and 1 sixteenths.
        for (int i = 0; i < greys.length; i++) {
            int grey = greys[i];
            greys[i] = grey < BitmapConvertUtil.THRESHOLD ? 0 : 255;
            // A grey of 136 becomes 255 with error -119, and -119 * 7 / 16 truncates to -52 for
            // the right neighbour.
            int error = grey - greys[i];
            int x = i % width;
            // Edge checks keep the error from wrapping into the next row's first pixel or running
            // past the last row.
            if (x + 1 < width) {
                greys[i + 1] += error * 7 / 16;
            }
            if (i + width < greys.length) {
                if (x > 0) {
                    greys[i + width - 1] += error * 3 / 16;
                }
                greys[i + width] += error * 5 / 16;
                if (x + 1 < width) {
                    greys[i + width + 1] += error / 16;
                }
            }
        }
        // Each entry is 0 or 255 once the loop has passed it, so the threshold in toDatas makes
        // every 0 a printed dot.
        return BitmapConvertUtil.toDatas(greys, width);
    }
}
