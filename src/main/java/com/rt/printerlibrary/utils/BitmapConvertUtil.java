package com.rt.printerlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.Deflater;

/**
 * Bitmap scaling, TSPL bitmap data and zlib compression.
 */
public class BitmapConvertUtil {

    /**
     * Grey levels under this are printed.
     */
    static final int THRESHOLD = 128;

    /**
     * The output is a zlib stream with header and checksum, as java.util.zip.Inflater reads it;
     * empty input still gives a complete stream.
     */
    public static byte[] zlibCompress2Arr(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // This is only a starting size; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            // The loop runs until the trailer is written, so no output is lost whatever the buffer
            // size.
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end() frees the native zlib memory now rather than at garbage collection.
        deflater.end();
        return out.toByteArray();
    }

    public static Bitmap scale(Bitmap bitmap, float scaleX, float scaleY) {
        // Each side is rounded and kept at least 1, so a tiny scale never asks for a zero-size
        // bitmap; 10 x 2 at 0.5 gives 5 x 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scaleX)),
                Math.max(1, Math.round(bitmap.getHeight() * scaleY)), true);
    }

    /**
     * Scales the bitmap to the width, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width) {
        // Scaling a width of 1000 to 576 gives a ratio of 0.576, so a 1000 x 500 bitmap becomes
        // 576 x 288.
        float ratio = (float) width / bitmap.getWidth();
        return scale(bitmap, ratio, ratio);
    }

    /**
     * TSPL BITMAP data, each pixel thresholded.
     */
    public static byte[] TSCSDK_bmpToDatas(Bitmap bitmap) {
        return toDatas(greys(bitmap), bitmap.getWidth());
    }

    /**
     * The grey level of each pixel, row by row, a transparent pixel taken as on white paper.
     */
    static int[] greys(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // This is integer luma with weights of 299, 587 and 114 per mille; pure red gives 76.
            int luma = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
            // The pixel is blended over white by alpha. Alpha 0 gives 255 and alpha 255 keeps the
            // luma, so black at alpha 128 gives 127.
            pixels[i] = 255 - (255 - luma) * Color.alpha(color) / 255;
        }
        return pixels;
    }

    /**
     * Rows top to bottom, (width + 7) / 8 bytes a row, the leftmost pixel in the high bit; TSPL
     * prints the 0 bits, so a dark pixel is a 0 bit and a light one, or padding, a 1 bit.
     */
    static byte[] toDatas(int[] greys, int width) {
        int rowBytes = (width + 7) / 8;
        // greys.length is taken to be a multiple of width; a partial last row is dropped.
        int height = greys.length / width;
        byte[] data = new byte[rowBytes * height];
        // Starting with all bits at 1 leaves each row's padding unprinted; a width of 10 gives 2
        // bytes with 6 padding bits.
        Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (greys[y * width + x] < THRESHOLD) {
                    // For x = 9 this clears bit 0x40 of the row's second byte, giving 0xBF.
                    data[y * rowBytes + x / 8] &= ~(0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
