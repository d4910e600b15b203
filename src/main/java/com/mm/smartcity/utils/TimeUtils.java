/*
 * Forwards a millisecond time to DateUtils for its short text form.
 */
package com.mm.smartcity.utils;

public final class TimeUtils {

    public static String getShortTime(long millis) {
        return DateUtils.getShortTime(millis);
    }
}
