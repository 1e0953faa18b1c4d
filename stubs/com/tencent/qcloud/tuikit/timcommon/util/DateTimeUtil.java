// Stand-in for TUIKit timcommon: date and time text.
package com.tencent.qcloud.tuikit.timcommon.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getTimeStringFromMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getWeekFromDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Both times in milliseconds. */
    public static boolean isSameDay(long millis1, long millis2) {
        return getTimeStringFromMillis(millis1, "yyyyMMdd").equals(getTimeStringFromMillis(millis2, "yyyyMMdd"));
    }

    /** Time of day for today, month and day within this year, the full date before that. */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        if (isSameDay(date.getTime(), now)) {
            return getTimeStringFromMillis(date.getTime(), "HH:mm");
        }
        if (getTimeStringFromMillis(date.getTime(), "yyyy").equals(getTimeStringFromMillis(now, "yyyy"))) {
            return getTimeStringFromMillis(date.getTime(), "MM/dd");
        }
        return getTimeStringFromMillis(date.getTime(), "yyyy/MM/dd");
    }
}
