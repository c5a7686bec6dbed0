package com.rt.printerlibrary.enumerate;

/**
 * QR code error correction: L 7%, M 15%, Q 25%, H 30%.
 */
public enum QrcodeEccLevel {
    /**
     * The name itself is written, such as H in QRCODE 30,40,H.
     */
    L,
    M,
    Q,
    H,
}
