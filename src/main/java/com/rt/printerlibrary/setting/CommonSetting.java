package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.enumerate.LabelCutEnum;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SpeedEnum;

/**
 * Label setup: size, cut mode, gap, direction, speed and black mark.
 */
public class CommonSetting {

    /**
     * There is no default size; left null, the SIZE line is left out, as the default output shows.
     */
    private LableSizeBean lableSizeBean;
    /**
     * Disable writes SET CUTTER OFF and CUTTER writes SET CUTTER 1.
     */
    private LabelCutEnum labelCutEnum = LabelCutEnum.Disable;
    /**
     * Gap between labels in mm; a negative gap sends no GAP command.
     */
    private int labelGap = 2;
    private PrintDirection printDirection = PrintDirection.NORMAL;
    private SpeedEnum speedEnum = SpeedEnum.SPEED_NOT_SET;
    /**
     * 0 or 1 sends the black mark command with that position; any other value sends none.
     */
    private int blackMarkSwitch = -1;

    /**
     * This may return null, because the default setting has no size.
     */
    public LableSizeBean getLableSizeBean() {
        return lableSizeBean;
    }

    public void setLableSizeBean(LableSizeBean lableSizeBean) {
        this.lableSizeBean = lableSizeBean;
    }

    public LabelCutEnum getLabelCutEnum() {
        return labelCutEnum;
    }

    public void setLabelCutEnum(LabelCutEnum labelCutEnum) {
        this.labelCutEnum = labelCutEnum;
    }

    public int getLabelGap() {
        return labelGap;
    }

    /**
     * A gap of 3 is written as GAP 3 mm,0 mm, and the default 2 as GAP 2 mm,0 mm.
     */
    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public PrintDirection getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(PrintDirection printDirection) {
        this.printDirection = printDirection;
    }

    public SpeedEnum getSpeedEnum() {
        return speedEnum;
    }

    public void setSpeedEnum(SpeedEnum speedEnum) {
        this.speedEnum = speedEnum;
    }

    public int getBlackMarkSwitch() {
        return blackMarkSwitch;
    }

    /**
     * A value of 1 is written as BLINE 0 mm,1 mm.
     */
    public void setBlackMarkSwitch(int blackMarkSwitch) {
        this.blackMarkSwitch = blackMarkSwitch;
    }
}
