package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Replacement for utilcode's LogUtils (the served utilcode is built on AndroidX, so it is
 * replaced): a debug line of the given values, comma-separated.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                message.append(", ");
            }
            message.append(contents[i]);
        }
        Log.d("LogUtils", message.toString());
    }
}
