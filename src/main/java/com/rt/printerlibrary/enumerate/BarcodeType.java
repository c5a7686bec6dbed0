/*
 * Symbologies accepted by getBarcodeCmd; getVerifiedStr checks all but CODE128 and QR_CODE.
 */
package com.rt.printerlibrary.enumerate;

public enum BarcodeType {
    UPC_A,
    EAN13,
    EAN8,
    CODE39,
    ITF,
    CODABAR,
    CODE128,
    QR_CODE,
}
