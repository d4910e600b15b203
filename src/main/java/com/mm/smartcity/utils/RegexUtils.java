/*
 * Checks only a number's shape; null input gives false.
 */
package com.mm.smartcity.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    //1开头的11位手机号
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
