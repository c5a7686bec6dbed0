/*
 * Fixes the exact bytes the TSPL command builder makes from the settings classes, comparing whole
 * commands so that any change in field order, spacing or line ends fails. Strings are built with
 * ISO-8859-1, one char per byte, so binary bitmap data can be compared, split and measured as
 * text. The tests cover label setup, text in two charsets, 1-D barcodes, rejected content, QR
 * codes, bitmaps (plain, compressed, scaled, limited and dithered), copies, figures and fixed
 * commands.
 */
package com.rt.printerlibrary.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.enumerate.BmpCompressMode;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.LabelCutEnum;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.QrcodeEccLevel;
import com.rt.printerlibrary.enumerate.SpeedEnum;
import com.rt.printerlibrary.enumerate.TsplFontTypeEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Inflater;

@RunWith(RobolectricTestRunner.class)
public class TsplCmdTest {

    /**
     * A fresh builder for each test method, since JUnit makes a new instance of the class for each
     * test.
     */
    private final Cmd cmd = new TsplFactory().create();

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void labelSetup() {
        // Every option is changed from its default so that each one is shown in the expected setup
        // string.
        CommonSetting setting = new CommonSetting();
        setting.setLableSizeBean(new LableSizeBean(60, 40));
        setting.setLabelCutEnum(LabelCutEnum.CUTTER);
        setting.setLabelGap(3);
        setting.setPrintDirection(PrintDirection.REVERSE);
        setting.setSpeedEnum(SpeedEnum.SPEED_4);
        setting.setBlackMarkSwitch(1);
        // Black mark 1 is expected as BLINE 0 mm,1 mm and SPEED_4 as SPEED 4; the spacing is
        // matched byte for byte as given.
        assertEquals("SIZE 60 mm,40 mm\r\nSET CUTTER 1\r\nSET PEEL OFF\r\nSET TEAR OFF\r\nGAP 3 mm,0 mm\r\n"
                + "DIRECTION 1\r\n SPEED 4\r\nBLINE 0 mm,1 mm\r\n", text(cmd.getCommonSettingCmd(setting)));

        // A default setting has no size, SPEED_NOT_SET and black mark -1, so SIZE, SPEED and BLINE
        // are all expected to be left out.
        assertEquals("SET CUTTER OFF\r\nSET PEEL OFF\r\nSET TEAR OFF\r\nGAP 2 mm,0 mm\r\nDIRECTION 0\r\n",
                text(cmd.getCommonSettingCmd(new CommonSetting())));
    }

    @Test
    public void textInDefaultAndGivenCharset() throws Exception {
        TextSetting setting = new TextSetting();
        setting.setTxtPrintPosition(new Position(10, 20));
        setting.setTsplFontTypeEnum(TsplFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese);
        setting.setPrintRotation(PrintRotation.Rotate90);
        setting.setxMultiplication(2);
        setting.setyMultiplication(3);
        String expected = "TEXT 10,20,\"TSS24.BF2\",90,2,3,\"标 签\"\r\n";
        // The two encodings differ only in the bytes for the Chinese characters, so comparing
        // arrays shows which charset each call used.
        assertArrayEquals(expected.getBytes("GBK"), cmd.getTextCmd(setting, "标 签"));
        assertArrayEquals(expected.getBytes("UTF-8"), cmd.getTextCmd(setting, "标 签", "UTF-8"));
    }

    @Test
    public void textFallsBackToDefaultSettingAndMultiplication() throws Exception {
        // A null setting is expected to behave like a default TextSetting.
        assertEquals("TEXT 0,0,\"1\",0,1,1,\"A\"\r\n", text(cmd.getTextCmd(null, "A")));
        TextSetting setting = new TextSetting();
        // Both values lie outside 1 to 8, and both are expected to become 1.
        setting.setxMultiplication(9);
        setting.setyMultiplication(-1);
        assertEquals("TEXT 0,0,\"1\",0,1,1,\"A\"\r\n", text(cmd.getTextCmd(setting, "A")));
    }

    @Test
    public void oneDimensionalBarcodes() throws Exception {
        BarcodeSetting setting = new BarcodeSetting();
        setting.setPosition(new Position(10, 20));
        setting.setHeightInDot(50);
        setting.setBarcodeStringPosition(BarcodeStringPosition.BELOW_BARCODE);
        // The fields are x, y, type, height, readable flag, rotation, narrow, wide and content; 12
        // digits pass the EAN-13 rule.
        assertEquals("BARCODE 10,20,\"EAN13\",50,1,0,2,4,\"690123456789\"\r\n",
                text(cmd.getBarcodeCmd(BarcodeType.EAN13, setting, "690123456789")));
        // ITF is expected as type "25"; 1234 is an even count of digits.
        assertEquals("BARCODE 10,20,\"25\",50,1,0,2,4,\"1234\"\r\n",
                text(cmd.getBarcodeCmd(BarcodeType.ITF, setting, "1234")));
        // CODE128 is expected as type 128M with !105 before the content, and 2 in place of the
        // wide 4.
        assertEquals("BARCODE 10,20,\"128M\",50,1,0,2,2,\"!105ABC\"\r\n",
                text(cmd.getBarcodeCmd(BarcodeType.CODE128, setting, "ABC")));
    }

    @Test
    public void contentTheSymbologyCannotTakeIsRejected() {
        // Each case breaks one rule: empty content, 10 digits for UPC-A, a letter in EAN-13, 9
        // digits for EAN-8, lower case for Code 39, an odd digit count for ITF and E outside A-D
        // for Codabar.
        Object[][] cases = {
                {BarcodeType.CODE128, ""}, {BarcodeType.UPC_A, "1234567890"}, {BarcodeType.EAN13, "12345678901a"},
                {BarcodeType.EAN8, "123456789"}, {BarcodeType.CODE39, "abc"}, {BarcodeType.ITF, "123"},
                {BarcodeType.CODABAR, "12E"},
        };
        for (Object[] c : cases) {
            try {
                cmd.getBarcodeCmd((BarcodeType) c[0], new BarcodeSetting(), (String) c[1]);
                // fail throws AssertionError, which the catch below does not take, so content that
                // is accepted fails the test.
                fail(c[0] + " took " + c[1]);
            } catch (SdkException expected) {
                assertFalse(expected.getMessage().isEmpty());
            }
        }
    }

    @Test
    public void qrCode() throws Exception {
        BarcodeSetting setting = new BarcodeSetting();
        setting.setPosition(new Position(30, 40));
        setting.setQrcodeEccLevel(QrcodeEccLevel.H);
        setting.setQrcodeDotSize(5);
        setting.setPrintRotation(PrintRotation.Rotate90);
        // The fields are x, y, error level, cell size, A, rotation and content.
        assertEquals("QRCODE 30,40,H,5,A,90,\"hello\"\r\n",
                text(cmd.getBarcodeCmd(BarcodeType.QR_CODE, setting, "hello")));
        // 11 is outside 0 to 10, so the default 7 is expected in its place.
        setting.setQrcodeDotSize(11);
        assertEquals("QRCODE 30,40,H,7,A,90,\"hello\"\r\n",
                text(cmd.getBarcodeCmd(BarcodeType.QR_CODE, setting, "hello")));
    }

    /**
     * 10 x 2 dots: the first dot of the top row and the last of the bottom row are black.
     */
    private static Bitmap twoDots() {
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 1, Color.BLACK);
        return bitmap;
    }

    @Test
    public void bitmapPlainAndCompressed() throws Exception {
        // Each 10-dot row takes 2 bytes, and the 6 padding bits are 1. Dot 0 clears the top bit of
        // row 0, giving 0x7F. Dot 9 is bit 1 of the second byte of row 1, giving 0xBF.
        byte[] data = {(byte) 0x7F, (byte) 0xFF, (byte) 0xFF, (byte) 0xBF};
        BitmapSetting setting = new BitmapSetting();
        setting.setPrintPostion(new Position(5, 6));
        // Plain mode is expected as mode 0, followed by raw data and CR LF.
        assertEquals("BITMAP 5,6,2,2,0," + text(data) + "\r\n", text(cmd.getBitmapCmd(setting, twoDots())));

        setting.setBmCompressType(BmpCompressMode.MODE_A);
        String compressed = text(cmd.getBitmapCmd(setting, twoDots()));
        // A limit of 7 keeps any commas in the binary payload inside the last field.
        String[] fields = compressed.split(",", 7);
        // Compressed mode is expected as mode 3, with field 5 giving the payload length in bytes.
        assertEquals(Arrays.asList("BITMAP 5", "2", "2", "3"), Arrays.asList(fields[0], fields[2], fields[3], fields[4]));
        // Removes the closing CR LF so that only the zlib payload is left.
        byte[] payload = fields[6].substring(0, fields[6].length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        assertEquals(Integer.parseInt(fields[5]), payload.length);
        Inflater inflater = new Inflater();
        inflater.setInput(payload);
        byte[] inflated = new byte[16];
        // Inflating should give back exactly the 4 plain data bytes.
        assertEquals(data.length, inflater.inflate(inflated));
        assertArrayEquals(data, Arrays.copyOf(inflated, data.length));
    }

    @Test
    public void compressedBitmapGoesIn80RowPackagesDownFromItsPosition() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 170, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // One black dot per row, at a place that moves along, so that each package's rows differ
        // and a wrong slice would not match.
        for (int i = 0; i < 170; i++) {
            bitmap.setPixel(i % 16, i, Color.BLACK);
        }
        BitmapSetting setting = new BitmapSetting();
        setting.setPrintPostion(new Position(4, 16));
        String plain = text(cmd.getBitmapCmd(setting, bitmap));
        // The plain data, 2 bytes x 170 rows, is the reference that the packages must inflate to
        // in order.
        byte[] data = plain.substring("BITMAP 4,16,2,170,0,".length(), plain.length() - 2).getBytes(StandardCharsets.ISO_8859_1);

        setting.setBmCompressType(BmpCompressMode.MODE_A);
        String compressed = text(cmd.getBitmapCmd(setting, bitmap));
        // The 170 rows are expected in packages of 80, 80 and 10, each one placed down by the rows
        // before it: y = 16, 16 + 80 = 96 and 96 + 80 = 176.
        int[][] packages = {{16, 80}, {96, 80}, {176, 10}};
        int at = 0;
        int dataAt = 0;
        for (int[] expected : packages) {
            String[] fields = compressed.substring(at).split(",", 7);
            assertEquals(Arrays.asList("BITMAP 4", String.valueOf(expected[0]), "2", String.valueOf(expected[1]), "3"),
                    Arrays.asList(fields).subList(0, 5));
            int length = Integer.parseInt(fields[5]);
            // Moves past the six header fields, their commas and the comma after the length, to
            // the start of the payload.
            at += String.join(",", Arrays.asList(fields).subList(0, 6)).length() + 1;
            Inflater inflater = new Inflater();
            inflater.setInput(compressed.substring(at, at + length).getBytes(StandardCharsets.ISO_8859_1));
            byte[] inflated = new byte[2 * expected[1]];
            assertEquals(inflated.length, inflater.inflate(inflated));
            // A finished inflater shows the payload is one whole zlib stream, with nothing left
            // over.
            assertTrue(inflater.finished());
            assertArrayEquals(Arrays.copyOfRange(data, dataAt, dataAt + inflated.length), inflated);
            dataAt += inflated.length;
            at += length;
            assertEquals("\r\n", compressed.substring(at, at + 2));
            at += 2;
        }
        // No bytes may follow the last package's CR LF.
        assertEquals(compressed.length(), at);
    }

    @Test
    public void bitmapScaledForTwelveDotsPerMmAndCutToLimitWidth() {
        BitmapSetting setting = new BitmapSetting();
        setting.setBmpDpi(12);
        // At 12 dots per mm the 10 x 2 image becomes 15 x 3, which is 2 bytes by 3 rows.
        assertTrue(text(cmd.getBitmapCmd(setting, twoDots())).startsWith("BITMAP 0,0,2,3,0,"));

        setting.setBmpDpi(8);
        setting.setBimtapLimitWidth(5);
        // A limit of 5 halves the 10-dot width, and the height goes with it: 5 x 1, which is 1
        // byte by 1 row.
        assertTrue(text(cmd.getBitmapCmd(setting, twoDots())).startsWith("BITMAP 0,0,1,1,0,"));
    }

    @Test
    public void multiColorBitmapIsDitheredWhereThresholdingLosesGrey() {
        Bitmap grey = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Each dot's grey level is 136, above the threshold of 128, so thresholding prints
        // nothing.
        grey.eraseColor(Color.GRAY);
        BitmapSetting setting = new BitmapSetting();
        String header = "BITMAP 0,0,2,16,0,";
        String plain = text(cmd.getBitmapCmd(setting, grey));
        // 32 bytes of 0xFF, that is 2 bytes x 16 rows with no dot printed.
        assertEquals(header + text(new byte[32]).replace('\0', (char) 0xFF) + "\r\n", plain);

        setting.setBmpPrintMode(BmpPrintMode.MODE_MULTI_COLOR);
        String dithered = text(cmd.getBitmapCmd(setting, grey));
        int dark = 0;
        for (int i = header.length(); i < dithered.length() - 2; i++) {
            // Under ISO-8859-1 each char holds one byte, so 8 minus its set bits counts its
            // printed 0 bits.
            dark += 8 - Integer.bitCount(dithered.charAt(i));
        }
        // Grey 136 should darken about (255 - 136) / 255 of the 256 dots, about 119, and the range
        // allows for the dithering pattern.
        assertTrue("dark dots: " + dark, dark > 96 && dark < 160);
    }

    @Test
    public void printCopiesAndFigures() {
        assertEquals("PRINT 1,2\r\n", text(cmd.getPrintCopies(2)));
        // Zero copies is expected to be sent as 1.
        assertEquals("PRINT 1,1\r\n", text(cmd.getPrintCopies(0)));
        // A line from x 10 to 110 is expected as a BAR 100 dots wide, with the width 3 as its
        // height.
        assertEquals("BAR 10, 20, 100, 3\r\n", text(cmd.getDrawLine(10, 20, 110, 20, 3)));
        // BOX is expected with both corners and the thickness, with its spacing matched byte for
        // byte.
        assertEquals(" BOX 10, 20, 110, 120,2\r\n", text(cmd.getDrawBox(10, 20, 110, 120, 2)));
        assertEquals("REVERSE 1, 2, 3, 4\r\n", text(cmd.getReverse(1, 2, 3, 4)));
    }

    @Test
    public void fixedCommands() {
        assertArrayEquals(new byte[]{0x12, 0x54}, cmd.getSelfTestCmd());
        assertArrayEquals(new byte[]{0x0d}, cmd.getCRCmd());
        assertArrayEquals(new byte[]{0x0a}, cmd.getLFCmd());
        assertArrayEquals(new byte[]{0x0a, 0x0d}, cmd.getLFCRCmd());
        // Header, full cut and end are each expected to be empty, so the sum of their lengths is
        // 0.
        assertEquals(0, cmd.getHeaderCmd().length + cmd.getAllCutCmd().length + cmd.getEndCmd().length);
    }
}
