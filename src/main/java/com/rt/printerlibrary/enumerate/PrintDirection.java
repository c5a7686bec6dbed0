/*
 * Feed direction; the test expects NORMAL as DIRECTION 0 and REVERSE as DIRECTION 1.
 */
package com.rt.printerlibrary.enumerate;

public enum PrintDirection {
    NORMAL,
    REVERSE,
}
