/*
 * Lists the label modes: disabled, cutter, tear and peel.
 */
package com.rt.printerlibrary.enumerate;

public enum LabelCutEnum {
    Disable,
    CUTTER,
    TEAR,
    PEEL,
}
