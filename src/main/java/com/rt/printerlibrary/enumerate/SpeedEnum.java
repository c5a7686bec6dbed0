package com.rt.printerlibrary.enumerate;

/**
 * Print speed in inches per second; SPEED_NOT_SET leaves the printer's own.
 */
public enum SpeedEnum {
    /**
     * The empty value means no SPEED line is written, as the default CommonSetting output shows.
     */
    SPEED_NOT_SET(""),
    SPEED_1("1"),
    SPEED_1_5("1.5"),
    SPEED_2("2"),
    SPEED_3("3"),
    SPEED_4("4"),
    SPEED_5("5"),
    SPEED_6("6"),
    SPEED_8("8"),
    SPEED_10("10"),
    SPEED_12("12");

    private final String value;

    SpeedEnum(String value) {
        this.value = value;
    }

    /**
     * The number written after SPEED.
     */
    public String value() {
        return value;
    }
}
