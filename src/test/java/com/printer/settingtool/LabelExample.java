/*
 * Builds one TSPL label and prints each command as text: a 60 x 40 mm setup, a text line, a
 * CODE128 barcode, a QR code, a small bitmap and PRINT 1. One Cmd instance builds every command,
 * and the commands are printed in the order they are built. It then applies the status-bar adapter
 * with white to a Robolectric activity and prints the resulting bar colour and system UI flags.
 */
package com.printer.settingtool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.printer.settingtool.utils.EMUIStatusBarAdapter;
import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.TsplFactory;
import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The README's example: a caller builds one label and makes an activity's status bar immersive.
 * Run it with: mvn -q test -Dtest=LabelExample
 */
@RunWith(RobolectricTestRunner.class)
public class LabelExample {

    @Test
    public void run() throws Exception {
        Cmd cmd = new TsplFactory().create();

        CommonSetting common = new CommonSetting();
        // Only the size is set; cut, gap, direction, speed and black mark keep CommonSetting's
        // defaults.
        common.setLableSizeBean(new LableSizeBean(60, 40));
        show(cmd.getCommonSettingCmd(common));

        TextSetting text = new TextSetting();
        text.setTxtPrintPosition(new Position(20, 20));
        show(cmd.getTextCmd(text, "LABEL 001"));

        BarcodeSetting barcode = new BarcodeSetting();
        barcode.setPosition(new Position(20, 60));
        barcode.setBarcodeStringPosition(BarcodeStringPosition.BELOW_BARCODE);
        // getVerifiedStr runs no pattern for CODE128, so any non-empty content is accepted.
        show(cmd.getBarcodeCmd(BarcodeType.CODE128, barcode, "12345678"));
        barcode.setPosition(new Position(320, 60));
        // The same setting is reused with a new position, so the QR code gets the default error
        // level M and cell size 7.
        show(cmd.getBarcodeCmd(BarcodeType.QR_CODE, barcode, "LABEL 001"));

        // A 16-dot diagonal on white, so the data holds some 0 bits among the 1s.
        Bitmap bitmap = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i < 16; i++) {
            bitmap.setPixel(i, i, Color.BLACK);
        }
        BitmapSetting bitmapSetting = new BitmapSetting();
        bitmapSetting.setPrintPostion(new Position(20, 200));
        // ISO-8859-1 maps each byte to one char, so lengths and indices of the string are byte
        // counts.
        String bitmapCmd = new String(cmd.getBitmapCmd(bitmapSetting, bitmap), StandardCharsets.ISO_8859_1);
        int header = 0;
        // The header is x,y,width,height,mode and then the data, so the fifth comma ends it; here
        // that is BITMAP 20,200,4,16,0, for 32 dots (4 bytes) by 16 rows.
        for (int i = 0; i < 5; i++) {
            header = bitmapCmd.indexOf(',', header) + 1;
        }
        // The data is binary, so only its length is printed: the string minus the header and the
        // closing CR LF, 4 x 16 = 64 bytes.
        System.out.println(bitmapCmd.substring(0, header) + "<" + (bitmapCmd.length() - header - 2) + " bytes of bitmap data>");
        show(cmd.getPrintCopies(1));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // White is a light colour, so the smart variant should take the light status bar branch,
        // as the adapter test also expects.
        EMUIStatusBarAdapter.setSmartEMUIImmersiveStatusBar(activity, Color.WHITE);
        System.out.printf("status bar colour #%08X, system UI flags 0x%X%n", activity.getWindow().getStatusBarColor(),
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    private static void show(byte[] bytes) {
        System.out.print(new String(bytes, StandardCharsets.ISO_8859_1));
    }
}
