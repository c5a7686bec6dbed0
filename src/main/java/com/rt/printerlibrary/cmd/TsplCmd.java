/*
 * Turns generic print requests (page setup, text, barcodes, QR codes, bitmaps, lines, boxes,
 * copies) into TSPL command text, each command ending in CRLF, and returns it as byte arrays. Most
 * public builders first clear one of four instance buffers (setting, text, barcode or bitmap).
 * Private build/append helpers then add encoded commands to that buffer, and the result is
 * returned through listToArray. Output from one call therefore does not carry into the next call
 * of the same kind, but one instance's buffers are shared by everything that uses it. Lines,
 * boxes, reverse regions and print counts are formatted straight to bytes without a buffer.
 */
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;
import android.util.Log;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.BmpCompressMode;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.LabelCutEnum;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.enumerate.SpeedEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.printerlibrary.utils.BitmapConvertUtil;
import com.rt.printerlibrary.utils.BitmapUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * TSC Printer Language
 * *
 * Command and protocol description:
 * command structure:
 * Setting: ${command}they use CRLF as the end of a conmmand;
 * end cmd: PRINT s,n (print s set, n quantity)
 */

public class TsplCmd extends Cmd {

    /**
     * Fixed two-byte sequence returned as-is by getSelfTestCmd.
     */
    private static final byte[] selfTestCmd = {0x12, 0x54};
    private static final byte[] headerCmd = "".getBytes();
    private static final byte[] lfCmd = {0x0a};
    private static final byte[] crCmd = {0x0d};
    /**
     * Line feed followed by carriage return, in that order, returned by getLFCRCmd.
     */
    private static final byte[] lfcrCmd = {0x0a, 0x0d};
    /**
     * When true, enables the extra Log.i tracing in the bitmap path; it is never set inside this
     * class.
     */
    private boolean debug = false;
    /**
     * Per-kind accumulation buffers, each cleared at the start of its public builder; bitmapBytes
     * may receive several BITMAP commands in one call when the image is sent in packages.
     */
    private ArrayList<Byte> textBytes = new ArrayList<Byte>();
    private ArrayList<Byte> settingBytes = new ArrayList<Byte>();
    private ArrayList<Byte> bitmapBytes = new ArrayList<Byte>();
    private ArrayList<Byte> barcodeBytes = new ArrayList<Byte>();

    //rows of bitmap sent in one compressed package
    private int rowsPerPackage = 80;


    /**
     * Appends the black mark setting command.
     */
    private void buildBlackMarkCmd(int distance, int position) {
        // Example: distance 0 and position 1 give "BLINE 0 mm,1 mm" plus CRLF.
        String distanceStr = "BLINE " + distance + " mm," + position + " mm\r\n";
        arrayAddToList(distanceStr.getBytes(), settingBytes);
    }

    /**
     * Maps the black-mark switch from CommonSetting: 0 emits BLINE 0 mm,0 mm and 1 emits BLINE 0
     * mm,1 mm; any other value adds no BLINE command.
     */
    private void appendBlackMarkCmd(int code) {
        switch (code) {
            case 0:
                buildBlackMarkCmd(0, 0);
                break;
            case 1:
                buildBlackMarkCmd(0, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Set the label in size.
     * <p/>
     * command format: SIZE width,height (unit mm)
     * Example: SIZE 76mm,131mm.
     */
    private String buildSizeCmd(String labelWidth, String labelLength) {
        // Joins the pieces with a space before each unit, so width "40" and length "30" become
        // "SIZE 40 mm,30 mm" plus CRLF. The text goes into settingBytes and is also returned.
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"SIZE", " ", labelWidth, " ", "mm", ",", labelLength, " ", "mm", "\r\n"};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        String mCmd = cmd.toString();
        arrayAddToList(mCmd.getBytes(), settingBytes);
         return mCmd;
    }

    /**
     * Set the label's gap
     * <p/>
     * command format: GAP n1 (unit mm),n2(offset distance)
     * <p/>
     * GAP 2,0 (Set the gap between two lables)
     *
     * @param gap
     * @param offset
     */
    private String buildGapCmd(String gap, String offset) {
        // Same layout as SIZE: gap "2" and offset "0" give "GAP 2 mm,0 mm" plus CRLF, appended to
        // settingBytes.
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"GAP", " ", gap, " ", "mm", ",", offset, " ", "mm", "\r\n"};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        String mCmd = cmd.toString();
        arrayAddToList(mCmd.getBytes(), settingBytes);
        return mCmd;
    }
    /**
     * Setting the paper printing orientation
     * <p/>
     * command format: DIRECTION n (n-printing direction, 0: forward 1: opposite)
     * <p/>
     * DIRECTION 1
     *
     * @param printDirection
     */
    private String buildDirectionCmd(PrintDirection printDirection) {
        // Only REVERSE maps to 1; every other PrintDirection value yields DIRECTION 0.
        String directionCmd = "0";
        switch (printDirection) {
            case REVERSE:
                directionCmd = "1";
                break;
            default:
                directionCmd = "0";
                break;
        }
        if (directionCmd.equals("")) {
            directionCmd = "0";
        }
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"DIRECTION", " ", directionCmd, "\r\n"};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        String mCmd = cmd.toString();
        arrayAddToList(mCmd.getBytes(), settingBytes);
        return mCmd;
    }

    /**
     * cutter auxiliary command
     * <p/>
     * SET CUTTER 1 (Enable Cutter)
     *
     * @param cutEnum
     */
    private void appendCutCmd(LabelCutEnum cutEnum) {

        // Each branch sets all three of cutter, peel and tear, so whichever mode was previously
        // active on the printer is switched off. A null cutEnum makes this switch throw
        // NullPointerException.
        switch (cutEnum) {
            case CUTTER:
                arrayAddToList("SET CUTTER 1\r\nSET PEEL OFF\r\nSET TEAR OFF\r\n".getBytes(), settingBytes);
                break;
            case TEAR:
                arrayAddToList("SET CUTTER OFF\r\nSET PEEL OFF\r\nSET TEAR ON\r\n".getBytes(), settingBytes);
                break;
            case PEEL:
                arrayAddToList("SET CUTTER OFF\r\nSET PEEL ON\r\nSET TEAR OFF\r\n".getBytes(), settingBytes);
                break;
            default:
                arrayAddToList("SET CUTTER OFF\r\nSET PEEL OFF\r\nSET TEAR OFF\r\n".getBytes(), settingBytes);
        }
    }

    /**
     * print quantity command
     * <p/>
     * command format: PRINT m,n (m: set quantity, n: every set bar label print quantity)
     * <p/>
     * PRINT 1,1
     *
     * @param sets
     * @param copies
     */
    private byte[] buildPrintCmd(String sets, String copies) {
        // Returns the bytes without buffering; "1" and "3" give "PRINT 1,3" plus CRLF.
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"PRINT", " ", sets, ",", copies, "\r\n"};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        return cmd.toString().getBytes();
    }

    /**
     * speed command
     * command format: SPEED n
     *
     * @param speedEnum
     */
    private void appendSpeedCmd(SpeedEnum speedEnum) {
        // SPEED_NOT_SET emits nothing, so the printer keeps its current speed; otherwise the
        // enum's value() is written after SPEED.
        if (speedEnum != SpeedEnum.SPEED_NOT_SET) {
            String speedCmd = " SPEED " + speedEnum.value() + "\r\n";
            arrayAddToList(speedCmd.getBytes(), settingBytes);
        }
    }

    /**
     * text command:
     * command format: TEXT x,y,"font",rotation,x-mul,y-mul,"data"
     *
     * @param textSetting
     * @param content
     */
    private byte[] buildTextCmd(TextSetting textSetting, String content,String charsetName) throws UnsupportedEncodingException {
        // A null setting is replaced by a default TextSetting, so its position, font and rotation
        // supply the command.
        if (textSetting == null) {
            textSetting = new TextSetting();
        }
        String x = "" + textSetting.getTxtPrintPosition().x;
        String y = "" + textSetting.getTxtPrintPosition().y;
        // Font defaults to "1" when the enum value matches no case; numeric ids select built-in
        // fonts and the quoted names select font files on the printer.
        String font = "1";
        switch (textSetting.getTsplFontTypeEnum()) {
            case Font_8x12_For_English_Number:
                font = "1";
                break;
            case Font_12x20_For_English_Number:
                font = "2";
                break;
            case Font_16x24_For_English_Number:
                font = "3";
                break;
            case Font_24x32_For_English_Number:
                font = "4";
                break;
            case Font_32x48_For_English_Number:
                font = "5";
                break;
            case Font_14x19_For_English_Number:
                font = "6";
                break;
            case Font_14x25_For_English_Number:
                font = "7";
                break;
            case Font_21x27_For_English_Number:
                font = "8";
                break;
            case Font_TST16_BF2_For_Traditional_Chinese:
                font = "TST16.BF2";
                break;
            case Font_TST24_BF2_For_Traditional_Chinese:
                font = "TST24.BF2";
                break;
            case Font_TTT24_BF2_For_Traditional_Chinese_TelcomCode:
                font = "TTT24.BF2";
                break;
            case Font_TSS12_BF2_For_Simple_Chinese:
                font = "TSS12.BF2";
                break;
            case Font_TSS16_BF2_For_Simple_Chinese:
                font = "TSS16.BF2";
                break;
            case Font_TSS24_BF2_For_Simple_Chinese:
                font = "TSS24.BF2";
                break;
            case Font_TSS32_BF2_For_Simple_Chinese:
                font = "TSS32.BF2";
                break;
            case Font_TSS48_BF2_For_Simple_Chinese:
                font = "TSS48.BF2";
                break;
            case Font_TSS64_BF2_For_Simple_Chinese:
                font = "TSS64.BF2";
                break;
            case Font_TSS72_BF2_For_Simple_Chinese:
                font = "TSS72.BF2";
                break;
            case Font_KS24_For_Korea:
                font = "K";
                break;
            case Font_ARABIC_13:
                font = "13";
                break;
            case Font_Cyrillic_14:
                font = "Cyrillic14";
                break;
        }
        if (textSetting.getBold() == SettingEnum.Enable) {
            font = font + "";
        }
        String rotate = "0";
        switch (textSetting.getPrintRotation()) {
            case Rotate0:
                rotate = "0";
                break;
            case Rotate90:
                rotate = "90";
                break;
            case Rotate180:
                rotate = "180";
                break;
            case Rotate270:
                rotate = "270";
                break;
        }
        // Multipliers outside 0..8 are reset to 1 on the caller's TextSetting object itself, so
        // the correction persists after this call.
        if (textSetting.getxMultiplication() > 8 || textSetting.getxMultiplication() < 0) {
            textSetting.setxMultiplication(1);
        }
        if (textSetting.getyMultiplication() > 8 || textSetting.getyMultiplication() < 0) {
            textSetting.setyMultiplication(1);
        }
        String xMul = textSetting.getxMultiplication() + "";
        String yMul = textSetting.getyMultiplication() + "";
        StringBuffer cmd = new StringBuffer();
        // Example: position (10,20), font "3", rotation 0, multipliers 1 and 1, content abc give
        // TEXT 10,20,"3",0,1,1,"abc" plus CRLF; content is inserted between quotes without
        // escaping.
        String[] strs = {"TEXT ", x, ",", y, ",", "\"", font, "\"", ",", rotate, ",", xMul, ",", yMul, ","
                , "\"", content, "\"", "\r\n"};

        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        // Only text is encoded with an explicit charset so non-ASCII content reaches the printer
        // in the chosen encoding; the other commands use the platform default getBytes().
        byte[] cmds = cmd.toString().getBytes(charsetName);
        arrayAddToList(cmds, textBytes);
        return cmds;
    }


    /**
     * barcode Methods
     * *
     * command string: BARCODE x,y,"type",height,human readable,rotation,narrow,wide,"data"
     * <p/>
     * cmd = "BARCODE 90,100,\"128\",50,1,0,2,2,\"234567\"\n";
     *
     * @param x             x-axis
     * @param y             y-axis
     * @param type          type
     * @param height        height
     * @param narrow        Narrow bar width
     * @param wide          Wide bar width
     * @param data          content
     */
    private byte[] buildBarcodeCmd(String x, String y, String type, String height
            , String humanReadable, String rotation, String narrow, String wide, String data) {
        // Assembles BARCODE x,y,"type",height,readable,rotation,narrow,wide,"data" plus CRLF and
        // appends it to barcodeBytes, which getBarcodeCmd then returns.
        StringBuffer cmd = new StringBuffer();
        String[] str = {"BARCODE", " ", x, ",", y, ",", "\"", type, "\"", ","
                , height, ",", humanReadable, ",", rotation, ",", narrow, ",", wide, ",", "\"", data, "\"", "\r\n"};
        for (int i = 0; i < str.length; i++) {
            cmd.append(str[i]);
        }
        String mCmd = cmd.toString();
        Log.d("", "cmd ====> " + mCmd);
        byte[] cmds = mCmd.getBytes();
        arrayAddToList(cmds, barcodeBytes);
        return cmds;
    }


    /**
     * Writes QRCODE x,y,ecc,cellwidth,A,rotation,"data" plus CRLF into barcodeBytes; the literal A
     * is fixed for every QR code, and data is quoted without escaping.
     */
    public void tscQRCODE(String x, String y, String ecclevel, String cellwidth, String rotation, String data) {
        byte[] cmd = new StringBuffer().append("QRCODE ").append(x).append(",").append(y).append(",")
                .append(ecclevel).append(",").append(cellwidth).append(",A,")
                .append(rotation).append(",").append("\"" + data + "\"").append("\r\n").toString().getBytes();
        arrayAddToList(cmd ,barcodeBytes);
    }

    /**
     * BITMAP
     * <p/>
     * command format: BITMAP x,y,width,height,mode,data
     * mmode:
     * 0    OVERWRITE  one bit represents8 dots(the standard mode)
     */
    private byte[] buildBitmapCmd(String x, String y, String width, String height, String mode, String mLength, byte[] datas) {
        // Variant with an explicit byte length field, used for compressed packages (mode 3) whose
        // size differs from width times height. The returned array is the whole bitmapBytes
        // buffer, including commands appended earlier in the same call.
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"BITMAP", " ", x, ",", y, ",", width, ",", height, ",", mode, ",", mLength, ","};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        arrayAddToList(cmd.toString().getBytes(), bitmapBytes);
        arrayAddToList(datas, bitmapBytes);
        arrayAddToList("\r\n".getBytes(), bitmapBytes);
        return listToArray(bitmapBytes);
    }

    /**
     * Uncompressed variant without a length field: the printer reads width bytes per row for
     * height rows of raw data.
     */
    private byte[] buildBitmapCmd(String x, String y, String width, String height, String mode, byte[] datas) {
        StringBuffer cmd = new StringBuffer();
        String[] strs = {"BITMAP", " ", x, ",", y, ",", width, ",", height, ",", mode, ","};
        for (int i = 0; i < strs.length; i++) {
            cmd.append(strs[i]);
        }
        arrayAddToList(cmd.toString().getBytes(), bitmapBytes);
        arrayAddToList(datas, bitmapBytes);
        arrayAddToList("\r\n".getBytes(), bitmapBytes);
        return listToArray(bitmapBytes);
    }

    /**
     * 把图像数据分多次传输到tscprinter
     * @param x
     * @param y
     * @param bitmapWidthBytes 每行字节数
     * @param bitmapHeight 图像高度
     * @param data
     * @param pkgSize 每包字节数
     */
    private void sendCompressedBitmap(int x, int y, int bitmapWidthBytes, int bitmapHeight, byte[] data, int pkgSize) {
        // Splits the image data into packages of pkgSize bytes, which getBitmapCmd sets to one
        // rowsPerPackage-row band. It zlib-compresses each package and appends one BITMAP mode-3
        // command per package to bitmapBytes, then pauses 100 ms after each.
        try {
            int dataLen = data.length;
            /**
             * 把数据分pkgNum包,每包pkgSize长度
             */
            int pkgNum = dataLen / pkgSize;
            /**
             * 没分完的剩余数据另计
             */
            int lastPkgSize = dataLen % pkgSize;
            // Rows in the final partial band; with data of width times height bytes this matches
            // lastPkgSize divided by width. Example: height 200 gives two full 80-row packages and
            // a last one of 40 rows.
            int lastHeight = bitmapHeight % rowsPerPackage;
            Log.i("", "getBitmapCmd: pkgNum=" + pkgSize + "" + lastHeight + "" + x + "" + y);
            int startRow;
            // startRow counts 8-dot units, so every package's y is y rounded down to a multiple of
            // 8. Example: y=20 gives startRow 2 and a first package at y=16.
            if (y < 8) {
                startRow = 0;
            } else {
                startRow = y / 8;
            }
            //分批发送,每次一包数据
            for (int i = 0; i < pkgNum; i++) {
                byte[] pkgData = new byte[pkgSize];
                for (int k = 0; k < pkgSize; k++) {
                    pkgData[k] = data[i * pkgSize + k];
                }
                // Each package is compressed separately, so the printer can inflate each BITMAP
                // command on its own.
                byte[] compressedPkgData = BitmapConvertUtil.zlibCompress2Arr(pkgData);
                if (debug) Log.i("", "getBitmapCmd: 333333" + compressedPkgData.length);
                // rowsPerPackage / 8 is 10 units of 8 dots, so package i starts 80 dots below
                // package i-1. Example: startRow 2 puts package 1 at 96.
                int row = startRow + rowsPerPackage / 8 * i;
                buildBitmapCmd(String.valueOf(x)
                        , String.valueOf(row * 8), String.valueOf(bitmapWidthBytes), String.valueOf(rowsPerPackage), "3", compressedPkgData.length + "", compressedPkgData);
                Thread.sleep(100);
            }
            //还有剩余没发完的数据,一次性发包过去
            if (lastPkgSize > 0) {
                // The leftover bytes that did not fill a whole package are copied out and sent as
                // one more command, whose height is lastHeight rather than rowsPerPackage.
                byte[] pkgData = new byte[lastPkgSize];
                for (int k = 0; k < lastPkgSize; k++) {
                    pkgData[k] = data[pkgNum * pkgSize + k];
                }
                int lastRow = startRow + rowsPerPackage / 8 * pkgNum;
                byte[] compressedPkgData = BitmapConvertUtil.zlibCompress2Arr(pkgData);
                if (debug) Log.i("", "getBitmapCmd: 444444" + compressedPkgData.length);
                buildBitmapCmd(String.valueOf(x)
                        , String.valueOf(lastRow * 8), String.valueOf(bitmapWidthBytes), String.valueOf(lastHeight), "3", compressedPkgData.length + "", compressedPkgData);
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // On any failure, such as an exception from compression, the trace is printed and the
            // method returns normally; bitmapBytes keeps whatever packages were already appended.
            e.printStackTrace();
        }
    }

    /**
     * get command of label set,this command need to set before the command of printing an label
     *
     * @param commonSetting： include label size ,label gap,printing direction;
     */
    @Override
    public byte[] getCommonSettingCmd(CommonSetting commonSetting) {
        // Commands are emitted in the order SIZE, cutter/peel/tear, GAP, DIRECTION, SPEED, BLINE;
        // SIZE and DIRECTION are skipped when their setting is null.
        settingBytes.clear();
        LableSizeBean labelSize = commonSetting.getLableSizeBean();
        if (labelSize != null)
            buildSizeCmd(labelSize.getLabelWidthInMM() + "", labelSize.getLabelHeightInMM() + "");
        appendCutCmd(commonSetting.getLabelCutEnum());
        int gap = commonSetting.getLabelGap();
        // A negative gap skips the GAP command entirely; zero still emits GAP 0 mm,0 mm.
        if (gap >= 0) {
            buildGapCmd(String.valueOf(gap), "0");
        }

        PrintDirection direction = commonSetting.getPrintDirection();
        if (direction != null)
            buildDirectionCmd(direction);
        appendSpeedCmd(commonSetting.getSpeedEnum());

        appendBlackMarkCmd(commonSetting.getBlackMarkSwitch());
        return listToArray(settingBytes);

    }

    /***
     *  get paper cutting command
     */
    @Override
    public byte[] getAllCutCmd() {
        // Cutting, beep, end, half-cut, cash drawer and CPCL header all return a zero-length array
        // from this class.
        return new byte[0];
    }

    @Override
    public byte[] getBeepCmd(int count, int interval) {
        return new byte[0];
    }

    @Override
    public byte[] getEndCmd() {
        return new byte[0];
    }

    @Override
    public byte[] getHalfCutCmd() {
        return new byte[0];
    }

    /**
     * get the head command
     */
    @Override
    public byte[] getHeaderCmd() {
        // Returns the shared static array itself, not a copy.
        return headerCmd;
    }

    /**
     * get the n times to printe out command
     *
     * @param copies
     */
    @Override
    public byte[] getPrintCopies(int copies) {
        // Counts below 1 are raised to 1, so 0 or -5 still give PRINT 1,1; the set count is always
        // 1.
        return buildPrintCmd("1", copies < 1 ? "1" : copies + "");
    }

    @Override
    public byte[] getReverse(int x, int y, int width, int height) {
        // Example: (0,0,100,50) gives "REVERSE 0, 0, 100, 50" plus CRLF; nothing is buffered.
        String reverseCmd = "REVERSE " + x + ", " + y + ", " + width + ", " + height + "\r\n";
        return reverseCmd.getBytes();
    }

    /**
     * Encodes with the charset from getCharsetName(); the overload below takes the charset from
     * the caller instead.
     */
    @Override
    public byte[] getTextCmd(TextSetting textSetting, String content) throws UnsupportedEncodingException {
        textBytes.clear();
        return buildTextCmd(textSetting, content,getCharsetName());
    }

    /**
     * get text with custom character commend.
     * @param textSetting
     * @param content
     * @param charsetName
     * @return
     * @throws UnsupportedEncodingException
     */
    @Override
    public byte[] getTextCmd(TextSetting textSetting, String content, String charsetName) throws UnsupportedEncodingException {
        textBytes.clear();
        return  buildTextCmd(textSetting, content,charsetName);
    }

    @Override
    public byte[] getCRCmd() {
        return crCmd;
    }

    @Override
    public byte[] getLFCRCmd() {
        // Each of these getters returns a shared static array, not a copy.
        return lfcrCmd;
    }

    @Override
    public byte[] getLFCmd() {
        return lfCmd;
    }

    @Override
    public byte[] getSelfTestCmd() {
        return selfTestCmd;
    }

    @Override
    public byte[] getOpenMoneyBoxCmd() {
        return new byte[0];
    }

    @Override
    public byte[] getCpclHeaderCmd(int widthInDot, int heightInDot, int x, int y) {
        return new byte[0];
    }

    @Override
    public byte[] getDrawLine(int startX, int startY, int endX, int endY, int width) {
        // BAR draws a filled rectangle from a corner plus width and height, so the line's
        // thickness replaces whichever extent is zero.
        int w = Math.abs(startX - endX);
        int h = Math.abs(startY - endY);
        // Example: (10,20) to (110,20) with width 3 gives w=100, h=3, so "BAR 10, 20, 100, 3". A
        // diagonal pair gives a filled rectangle spanning both differences, and identical points
        // give a width-by-width square.
        w = startX == endX ? width : w;
        h = startY == endY ? width : h;
        String line = "BAR " + startX + ", " + startY + ", " + w + ", " + h + "\r\n";
        return line.getBytes();
    }

    @Override
    public byte[] getDrawBox(int startX, int startY, int endX, int endY, int t) {
        // Unlike BAR, BOX takes the end corner directly, with t as the border thickness.
        String rect = " BOX " + startX + ", " + startY + ", " + endX + ", " + endY + "," + t + "\r\n";
        return rect.getBytes();
    }

    /**
     *
     * @param barcodeSetting
     * @param content
     * @return
     * @throws SdkException
     */
    @Override
    public byte[] getBarcodeCmd(BarcodeType barcodeType, BarcodeSetting barcodeSetting, String content) throws SdkException {
        // Reads position and sizes from barcodeSetting without a null check, then picks either the
        // QRCODE or the BARCODE builder; both append to barcodeBytes.
        barcodeBytes.clear();
        Position position = barcodeSetting.getPosition();
        int x = position.x;
        int y = position.y;
        int height = barcodeSetting.getHeightInDot();
        int narrow = barcodeSetting.getNarrowInDot();
        int wide = barcodeSetting.getWideInDot();
        // This condition always leaves wide equal to twice narrow, for example narrow 2 gives wide
        // 4, including when both are 0.
        if (narrow != wide || wide != narrow * 2) {
            wide = narrow * 2;
        }
        Log.e("TAG",content);
        // Content is passed through getVerifiedStr for the given type before any type-specific
        // prefix is added.
        content = getVerifiedStr(content, barcodeType);
        Log.e("TAG",content);

        String codeSystemName = "";
        switch (barcodeType) {
            case UPC_A:
                codeSystemName = "UPCA";
                break;
            case EAN13:
                codeSystemName = "EAN13";
                break;
            case EAN8:
                codeSystemName = "EAN8";
                break;
            case CODE39:
                codeSystemName = "39";
                break;
            case ITF:
                codeSystemName = "25";
                break;
            case CODABAR:
                codeSystemName = "CODA";
                break;
            case CODE128:
                // CODE128 is sent as type 128M with "!105" placed before the data, and the
                // wide-bar width is set equal to narrow.
                codeSystemName = "128M";
                content = "!105" + content;
                wide = narrow;
                break;

            case QR_CODE:
                codeSystemName = "QRCODE";
                break;
        }

        // A null string position is treated as NONE, giving 0 (no human-readable text); every
        // other position gives 1, so above and below are not distinguished.
        BarcodeStringPosition stringPosition = barcodeSetting.getBarcodeStringPosition() == null
                ? BarcodeStringPosition.NONE : barcodeSetting.getBarcodeStringPosition();

        String isDescText = "";
        switch (stringPosition) {
            case NONE:
                isDescText = "0";
                break;
            default:
                isDescText = "1";
                break;

        }

        String rotation = "0";
        switch (barcodeSetting.getPrintRotation()) {
            case Rotate0:
                rotation = "0";
                break;
            case Rotate90:
                rotation = "90";
                break;
            case Rotate180:
                rotation = "180";
                break;
            case Rotate270:
                rotation = "270";
                break;
        }

        // QR codes go through tscQRCODE and ignore height, narrow, wide and the human-readable
        // flag.
        if (barcodeType == BarcodeType.QR_CODE) {
            String qrEcclevel = "";
            switch (barcodeSetting.getQrcodeEccLevel()) {
                case L:
                    qrEcclevel = "L";
                    break;
                case M:
                    qrEcclevel = "M";
                    break;
                case Q:
                    qrEcclevel = "Q";
                    break;
                case H:
                    qrEcclevel = "H";
                    break;
            }
            int qrDotHeight = barcodeSetting.getQrcodeDotSize();
            // Cell sizes outside 0..10 fall back to 7; values inside the range are passed through
            // unchanged.
            if (qrDotHeight < 0 || qrDotHeight > 10) {
                qrDotHeight = 7;
            }
            tscQRCODE(String.valueOf(x), String.valueOf(y), qrEcclevel, String.valueOf(qrDotHeight), rotation, content);
        } else {
            Log.d("", "narrow ====>" + narrow + "wide ====>" + wide);
            buildBarcodeCmd("" + x, "" + y, codeSystemName, String.valueOf(height), isDescText, rotation,
                    String.valueOf(narrow), String.valueOf(wide), content);
        }
        // Returns exactly one command, either QRCODE or BARCODE, because the buffer was cleared at
        // the start.
        return listToArray(barcodeBytes);
    }

    /**
     *
     * @param bitmapSetting
     * @param bitmap
     * @return
     */
    @Override
    public byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) {
        // get paramters
        bitmapBytes.clear();
        // Reads position, width limit, dpi, print mode and compression mode from bitmapSetting;
        // this method scales, converts and encodes the bitmap into BITMAP commands.
        Position position = bitmapSetting.getPrintPostion();
        int x = position.x, y = position.y, width = 0, height;
        int limitWidth = bitmapSetting.getBimtapLimitWidth();
        Bitmap bmp = bitmap;
        if (debug) Log.i("", "getBitmapCmd: limitWidth=" + limitWidth + ";" + bitmap.getWidth() + ";" + bitmapSetting.getBmpDpi());
        // At 12 dots per mm the image is scaled by 1.5 in both directions and the width limit is
        // not applied; otherwise only images wider than limitWidth are resized down to it.
        if (bitmapSetting.getBmpDpi() == 12) {//12dpmm, 300dpi printer
            bmp = BitmapConvertUtil.scale(bitmap, 1.5f, 1.5f);//scale for bitmap
        } else if (bmp.getWidth() > limitWidth) {
            bmp = BitmapConvertUtil.resizeBitmap(bitmap, limitWidth);
        }
        // TSPL bitmap width is given in bytes of 8 pixels, rounded up; 203 px gives 26 bytes.
        width = (bmp.getWidth() + 7) / 8;
        height = bmp.getHeight();

        if (debug) Log.i("", "getBitmapCmd: width=" + width + ";height=" + height);
        //convert bitmap to print cmds
        byte[] data = null;
        // Multi-color mode converts through BitmapUtil.GetTscBitmapPrintCmd; every other mode uses
        // TSCSDK_bmpToDatas. Both produce the row data passed on below.
        if (bitmapSetting.getBmpPrintMode() == BmpPrintMode.MODE_MULTI_COLOR) {//MODE_MULTI_COLOR
            if (debug) Log.i("", "getBitmapCmd: 33333333333");
            data = new BitmapUtil().GetTscBitmapPrintCmd(bmp);
            if (debug) Log.i("", "getBitmapCmd: 4444444444");
        } else {
            if (debug) Log.i("", "getBitmapCmd: 11111111111");
            data = BitmapConvertUtil.TSCSDK_bmpToDatas(bmp);
            if (debug) Log.i("", "getBitmapCmd: 22222222222");
        }

        BmpCompressMode compressType = bitmapSetting.getBmCompressType();
        // MODE_A sends zlib-compressed packages of rowsPerPackage rows each (width * 80 bytes);
        // any other compression mode sends one uncompressed BITMAP command in mode 0.
        if (compressType == BmpCompressMode.MODE_A) {
            sendCompressedBitmap(x, y, width, height, data, width * rowsPerPackage);
        } else {
            buildBitmapCmd(x + "", y + "", width + "", height + "", "0", data);
        }
        // In compressed mode this array holds every package command in sequence, so the whole
        // image is returned in one buffer.
        return listToArray(bitmapBytes);
    }




}
