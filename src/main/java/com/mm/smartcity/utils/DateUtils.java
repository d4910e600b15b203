/*
 * Formats a millisecond timestamp relative to now, testing the cases from the shortest gap to the
 * longest.
 */
package com.mm.smartcity.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 相对时间：刚刚 / N分钟前 / N小时前 / 昨天 / MM-dd / yyyy-MM-dd
     */
    public static String getShortTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // The diff >= 0 checks send future times straight to the date format.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        boolean sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR);
        // Compares calendar days, not 24-hour spans: 23:00 yesterday seen at 01:00 gives dayDiff 1
        // and shows 昨天.
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && sameYear && dayDiff == 0) {
            // Whole hours by integer division, e.g. 3 h 50 min earlier today shows 3小时前.
            return diff / HOUR + "小时前";
        }
        if (diff >= 0 && sameYear && dayDiff == 1) {
            return "昨天";
        }
        String pattern = sameYear ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
