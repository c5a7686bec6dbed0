/*
 * A width and height set once by the constructor, with no setters and no range check; the label
 * setup test sends 60 by 40 as SIZE 60 mm,40 mm.
 */
package com.rt.printerlibrary.bean;

/**
 * Label size in whole millimetres.
 */
public class LableSizeBean {

    private int labelWidthInMM;
    private int labelHeightInMM;

    public LableSizeBean(int labelWidthInMM, int labelHeightInMM) {
        this.labelWidthInMM = labelWidthInMM;
        this.labelHeightInMM = labelHeightInMM;
    }

    public int getLabelWidthInMM() {
        return labelWidthInMM;
    }

    public int getLabelHeightInMM() {
        return labelHeightInMM;
    }
}
