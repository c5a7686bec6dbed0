/*
 * Mutable bitmap options with defaults, read when a bitmap command is built; the setters store
 * values without checks or copies.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BmpCompressMode;
import com.rt.printerlibrary.enumerate.BmpPrintMode;

/**
 * Bitmap position in dots, the widest bitmap in dots (a wider one is scaled down), the printer's
 * dots per mm (8 or 12), print mode and compression.
 */
public class BitmapSetting {

    private Position printPostion = new Position(0, 0);
    /**
     * The test's 10 x 2 image under a limit of 5 comes out 5 x 1, which is one byte per row and
     * one row, so the height keeps the aspect ratio.
     */
    private int bimtapLimitWidth = 576;
    /**
     * At 12 the test's 10 x 2 image comes out 15 x 3 dots, which is 2 bytes by 3 rows, so images
     * are scaled by 12 / 8.
     */
    private int bmpDpi = 8;
    private BmpPrintMode bmpPrintMode = BmpPrintMode.MODE_SINGLE_COLOR;
    /**
     * MODE_A is expected as mode 3 in the BITMAP header; the default is expected as 0.
     */
    private BmpCompressMode bmCompressType = BmpCompressMode.MODE_NONE;

    public Position getPrintPostion() {
        return printPostion;
    }

    public void setPrintPostion(Position printPostion) {
        this.printPostion = printPostion;
    }

    public int getBimtapLimitWidth() {
        return bimtapLimitWidth;
    }

    public void setBimtapLimitWidth(int bimtapLimitWidth) {
        this.bimtapLimitWidth = bimtapLimitWidth;
    }

    public int getBmpDpi() {
        return bmpDpi;
    }

    public void setBmpDpi(int bmpDpi) {
        this.bmpDpi = bmpDpi;
    }

    public BmpPrintMode getBmpPrintMode() {
        return bmpPrintMode;
    }

    public void setBmpPrintMode(BmpPrintMode bmpPrintMode) {
        this.bmpPrintMode = bmpPrintMode;
    }

    public BmpCompressMode getBmCompressType() {
        return bmCompressType;
    }

    public void setBmCompressType(BmpCompressMode bmCompressType) {
        this.bmCompressType = bmCompressType;
    }
}
