package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Replacement for utilcode's RegexUtils (the served utilcode is built on AndroidX, so it is
 * replaced): the simple mobile number check, 11 digits starting with 1.
 */
public final class RegexUtils {
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
