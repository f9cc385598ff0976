package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Replacement for utilcode's TimeUtils (the served utilcode is built on AndroidX, so it is
 * replaced): formats a time in milliseconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
