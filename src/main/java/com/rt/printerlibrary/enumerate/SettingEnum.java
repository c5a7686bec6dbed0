/*
 * An on or off switch; TextSetting uses it for bold, defaulting to Disable.
 */
package com.rt.printerlibrary.enumerate;

public enum SettingEnum {
    Enable,
    Disable,
}
