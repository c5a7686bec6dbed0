/*
 * Mutable text options with defaults, read by getTextCmd; the setters store values as given, and
 * range limits apply only when the command is built.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.enumerate.TsplFontTypeEnum;

/**
 * Text position in dots, font, bold, rotation and the x and y multiplications (1 to 8).
 */
public class TextSetting {

    /**
     * setTxtPrintPosition keeps the caller's Position object rather than a copy.
     */
    private Position txtPrintPosition = new Position(0, 0);
    /**
     * The test expects this default font to be sent as "1".
     */
    private TsplFontTypeEnum tsplFontTypeEnum = TsplFontTypeEnum.Font_8x12_For_English_Number;
    private SettingEnum bold = SettingEnum.Disable;
    /**
     * The test expects Rotate90 to be sent as 90 in the TEXT command.
     */
    private PrintRotation printRotation = PrintRotation.Rotate0;
    /**
     * Any int is stored, but the test expects 9 and -1 both to be sent as 1, as is a null
     * TextSetting, so values outside 1 to 8 print at normal size.
     */
    private int xMultiplication = 1;
    private int yMultiplication = 1;

    public Position getTxtPrintPosition() {
        return txtPrintPosition;
    }

    public void setTxtPrintPosition(Position txtPrintPosition) {
        this.txtPrintPosition = txtPrintPosition;
    }

    public TsplFontTypeEnum getTsplFontTypeEnum() {
        return tsplFontTypeEnum;
    }

    public void setTsplFontTypeEnum(TsplFontTypeEnum tsplFontTypeEnum) {
        this.tsplFontTypeEnum = tsplFontTypeEnum;
    }

    public SettingEnum getBold() {
        return bold;
    }

    public void setBold(SettingEnum bold) {
        this.bold = bold;
    }

    public PrintRotation getPrintRotation() {
        return printRotation;
    }

    public void setPrintRotation(PrintRotation printRotation) {
        this.printRotation = printRotation;
    }

    public int getxMultiplication() {
        return xMultiplication;
    }

    public void setxMultiplication(int xMultiplication) {
        this.xMultiplication = xMultiplication;
    }

    public int getyMultiplication() {
        return yMultiplication;
    }

    public void setyMultiplication(int yMultiplication) {
        this.yMultiplication = yMultiplication;
    }
}
