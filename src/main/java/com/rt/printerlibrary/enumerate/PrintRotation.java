package com.rt.printerlibrary.enumerate;

/**
 * Clockwise rotation of a printed item.
 */
public enum PrintRotation {
    /**
     * Rotate90 is written as 90 in both TEXT and QRCODE.
     */
    Rotate0,
    Rotate90,
    Rotate180,
    Rotate270,
}
