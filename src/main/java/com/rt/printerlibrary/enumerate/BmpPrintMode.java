package com.rt.printerlibrary.enumerate;

/**
 * MODE_SINGLE_COLOR thresholds each pixel; MODE_MULTI_COLOR dithers the grey levels.
 */
public enum BmpPrintMode {
    /**
     * The default; an even grey of 128 or lighter prints nothing.
     */
    MODE_SINGLE_COLOR,
    MODE_MULTI_COLOR,
}
