package com.rt.printerlibrary.enumerate;

/**
 * Where the human readable text of a barcode is printed.
 */
public enum BarcodeStringPosition {
    /**
     * BarcodeSetting starts at NONE; the text is shown only when set.
     */
    NONE,
    BELOW_BARCODE,
}
