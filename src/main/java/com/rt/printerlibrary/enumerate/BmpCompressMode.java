package com.rt.printerlibrary.enumerate;

/**
 * MODE_A sends the bitmap as zlib-compressed packages.
 */
public enum BmpCompressMode {
    MODE_NONE,
    /**
     * MODE_A sends packages of at most 80 rows, each marked mode 3.
     */
    MODE_A,
}
