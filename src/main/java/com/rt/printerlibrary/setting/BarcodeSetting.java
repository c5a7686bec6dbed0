/*
 * Mutable barcode options with defaults, read by a command builder when it makes each barcode or
 * QR code command. Setters store what they are given, without range checks or copies, and null is
 * not refused. One instance can serve several calls: the example changes only the position between
 * a CODE128 barcode and a QR code.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.QrcodeEccLevel;

/**
 * Barcode position, height and bar widths in dots, text position, rotation, and for QR codes
 * the error correction level and the cell size (0 to 10 dots).
 */
public class BarcodeSetting {

    /**
     * Each instance starts with its own Position. setPosition keeps the caller's object, so later
     * changes to its x and y show up in commands built afterwards.
     */
    private Position position = new Position(0, 0);
    private int heightInDot = 100;
    /**
     * The test expects 2 and 4 as the narrow and wide fields of an EAN13 command, but 2 and 2 for
     * CODE128.
     */
    private int narrowInDot = 2;
    private int wideInDot = 4;
    /**
     * The test expects BELOW_BARCODE as readable flag 1 in a BARCODE command.
     */
    private BarcodeStringPosition barcodeStringPosition = BarcodeStringPosition.NONE;
    /**
     * Used by QR codes too; the test expects Rotate90 to appear as 90 in the QRCODE command.
     */
    private PrintRotation printRotation = PrintRotation.Rotate0;
    private QrcodeEccLevel qrcodeEccLevel = QrcodeEccLevel.M;
    /**
     * A size outside 0 to 10 is kept here as set; the test expects 11 to go out as the default 7.
     */
    private int qrcodeDotSize = 7;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public int getHeightInDot() {
        return heightInDot;
    }

    public void setHeightInDot(int heightInDot) {
        this.heightInDot = heightInDot;
    }

    public int getNarrowInDot() {
        return narrowInDot;
    }

    public void setNarrowInDot(int narrowInDot) {
        this.narrowInDot = narrowInDot;
    }

    public int getWideInDot() {
        return wideInDot;
    }

    public void setWideInDot(int wideInDot) {
        this.wideInDot = wideInDot;
    }

    public BarcodeStringPosition getBarcodeStringPosition() {
        return barcodeStringPosition;
    }

    public void setBarcodeStringPosition(BarcodeStringPosition barcodeStringPosition) {
        this.barcodeStringPosition = barcodeStringPosition;
    }

    public PrintRotation getPrintRotation() {
        return printRotation;
    }

    public void setPrintRotation(PrintRotation printRotation) {
        this.printRotation = printRotation;
    }

    public QrcodeEccLevel getQrcodeEccLevel() {
        return qrcodeEccLevel;
    }

    public void setQrcodeEccLevel(QrcodeEccLevel qrcodeEccLevel) {
        this.qrcodeEccLevel = qrcodeEccLevel;
    }

    public int getQrcodeDotSize() {
        return qrcodeDotSize;
    }

    public void setQrcodeDotSize(int qrcodeDotSize) {
        this.qrcodeDotSize = qrcodeDotSize;
    }
}
