/*
 * Declares, as abstract methods, the byte commands one printer language must build: label setup,
 * text, barcodes, bitmaps, lines and boxes, cuts, beeps and fixed control bytes. It also gives
 * subclasses shared helpers. Two helpers collect bytes in an ArrayList<Byte> and copy them back
 * out, one gives a default charset name, and one checks barcode content against the characters and
 * lengths of six 1-D symbologies. The content check throws SdkException, so a bad barcode yields
 * no bytes at all.
 */
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * The commands of one printer language, as bytes that the caller sends to the printer.
 */
public abstract class Cmd {

    public abstract byte[] getCommonSettingCmd(CommonSetting commonSetting);

    public abstract byte[] getAllCutCmd();

    public abstract byte[] getBeepCmd(int count, int interval);

    public abstract byte[] getEndCmd();

    public abstract byte[] getHalfCutCmd();

    public abstract byte[] getHeaderCmd();

    public abstract byte[] getPrintCopies(int copies);

    public abstract byte[] getReverse(int x, int y, int width, int height);

    /**
     * With no charset given the choice is left to the subclass; the TSPL test expects the same
     * bytes as encoding with GBK.
     */
    public abstract byte[] getTextCmd(TextSetting textSetting, String content) throws UnsupportedEncodingException;

    public abstract byte[] getTextCmd(TextSetting textSetting, String content, String charsetName) throws UnsupportedEncodingException;

    public abstract byte[] getCRCmd();

    public abstract byte[] getLFCRCmd();

    public abstract byte[] getLFCmd();

    public abstract byte[] getSelfTestCmd();

    public abstract byte[] getOpenMoneyBoxCmd();

    public abstract byte[] getCpclHeaderCmd(int widthInDot, int heightInDot, int x, int y);

    public abstract byte[] getDrawLine(int startX, int startY, int endX, int endY, int width);

    public abstract byte[] getDrawBox(int startX, int startY, int endX, int endY, int t);

    /**
     * Declared to throw so an implementation can reject content, for example through
     * getVerifiedStr, before it returns any bytes.
     */
    public abstract byte[] getBarcodeCmd(BarcodeType barcodeType, BarcodeSetting barcodeSetting, String content) throws SdkException;

    public abstract byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap);

    /**
     * Appends in array order, boxing each byte; a null array throws NullPointerException from the
     * for-each loop.
     */
    protected void arrayAddToList(byte[] bytes, ArrayList<Byte> list) {
        for (byte b : bytes) {
            list.add(b);
        }
    }

    /**
     * Copies by index into an array of the list's size, unboxing each element; an empty list gives
     * an empty array, and a null element throws NullPointerException.
     */
    protected byte[] listToArray(ArrayList<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    /**
     * The default text charset: GBK, that of the printer's built-in simplified Chinese fonts.
     */
    protected String getCharsetName() {
        return "GBK";
    }

    /**
     * Returns the content to print, or throws when the symbology cannot take it.
     */
    protected String getVerifiedStr(String content, BarcodeType type) throws SdkException {
        // Checked before the switch, so every type rejects null and empty content, including the
        // ones the switch passes through; the test expects empty CODE128 content to throw.
        if (content == null || content.isEmpty()) {
            throw new SdkException("Barcode content is empty");
        }
        // String.matches must match the whole content, so each pattern checks both the characters
        // and the length; for example EAN-13 takes 690123456789 but rejects 12345678901a.
        switch (type) {
            case UPC_A:
                return verified(content, "\\d{11,12}", "UPC-A takes 11 or 12 digits");
            case EAN13:
                return verified(content, "\\d{12,13}", "EAN-13 takes 12 or 13 digits");
            case EAN8:
                return verified(content, "\\d{7,8}", "EAN-8 takes 7 or 8 digits");
            case CODE39:
                return verified(content, "[0-9A-Z \\-.$/+%]+", "Code 39 takes 0-9, A-Z, space and - . $ / + %");
            case ITF:
                // Pairs of digits, so at least two: 1234 passes and 123 fails.
                return verified(content, "(\\d\\d)+", "ITF takes an even number of digits");
            case CODABAR:
                return verified(content, "[0-9\\-$:/.+A-D]+", "Codabar takes 0-9, - $ : / . + and A-D");
            // CODE128 and QR_CODE are passed on unchanged once the empty check has passed.
            default:
                return content;
        }
    }

    /**
     * The content is appended to the rule text, so the message is never empty; on a match the same
     * string comes back.
     */
    private String verified(String content, String regex, String message) throws SdkException {
        if (!content.matches(regex)) {
            throw new SdkException(message + ": " + content);
        }
        return content;
    }
}
