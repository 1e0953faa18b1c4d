/*
 * Converts between Date and text with SimpleDateFormat, and between second counts and
 * colon-separated clock strings. The parsers split on the first and second colon and let bad input
 * escape as runtime exceptions, while the formatters zero-pad each part through unitFormat.
 */
package com.calvoria.zbase.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String DateToString(Date date, String pattern) {
        SimpleDateFormat sdf;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; Locale.CHINA fixes month and weekday names.
        sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    public static Date StringToDate(String date, String pattern) {
        // Uses the default locale, unlike DateToString. A failed parse prints the stack trace and
        // returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String timeToSec(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Expects H:M:S; for example, "01:02:03" gives "3723". A missing colon throws
        // StringIndexOutOfBoundsException, and a non-digit part throws NumberFormatException.
        int hours = Integer.parseInt(str.substring(0, str.indexOf(":")));
        int minute = Integer.parseInt(str.substring(str.indexOf(":") + 1, str.indexOf(":", str.indexOf(":") + 1)));
        int second = Integer.parseInt(str.substring(str.indexOf(":", str.indexOf(":") + 1) + 1, str.length()));
        return String.valueOf(hours * 3600 + minute * 60 + second);
    }

    public static int HHmmToSecond(String time) {
        if (TextUtils.isEmpty(time))
            return 0;
        // Expects H:M; for example, "01:30" gives 5400. A seconds part such as "01:30:00" leaves
        // "30:00" as the minute text, so its parse fails.
        int hours = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1, time.length()));
        return hours * 60 * 60 + minute * 60;
    }

    public static int timeToSecond(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Parses the same way as timeToSec but returns the int; for example, "00:10:05" gives 605.
        int hours = Integer.parseInt(str.substring(0, str.indexOf(":")));
        int minute = Integer.parseInt(str.substring(str.indexOf(":") + 1, str.indexOf(":", str.indexOf(":") + 1)));
        int second = Integer.parseInt(str.substring(str.indexOf(":", str.indexOf(":") + 1) + 1, str.length()));
        return hours * 3600 + minute * 60 + second;
    }

    public static String secToTime(int time) {
        String timeStr = "00:00:00";
        int hour;
        int minute;
        int seconds;
        if (time <= 0) {
            return timeStr;
        } else {
            // For example, 3725 gives 62 minutes, so the else branch yields hour 1, minute 2 and
            // seconds 3725-3600-120=5, giving "01:02:05". Hours are not capped, so 360000 gives
            // "100:00:00".
            minute = time / 60;
            if (minute < 60) {
                seconds = time % 60;
                timeStr = "00" + ":" + unitFormat(minute) + ":" + unitFormat(seconds);
            } else {
                hour = minute / 60;

                minute = minute % 60;
                seconds = time - hour * 3600 - minute * 60;

                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(seconds);
            }
        }
        return timeStr;
    }

    /**
     * 秒转化为 HH:MM
     *
     * @param time 秒
     */
    public static String secToHHmm(int time) {
        String timeStr = "00:00";
        int hour;
        int minute;
        if (time <= 0) {
            return timeStr;
        } else {
            // Seconds are dropped, e.g. 125 gives "00:02" and 3725 gives "01:02". Past 99 hours
            // the result stays at "99:59".
            minute = time / 60;
            if (minute < 60) {
                timeStr = "00" + ":" + unitFormat(minute);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59";
                minute = minute % 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute);
            }
        }
        return timeStr;
    }

    private static String unitFormat(int i) {
        String retStr;
        // Pads 0 to 9 to two digits; negatives and values of 10 and up are printed as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 毫秒转化为 Minute:Second
     *
     * @param ms ms
     * @return {@code String}
     */
    public static String longTimeToMinute(int ms) {
        // Rounds to the nearest second before splitting; for example, 61500 ms gives 62 s and
        // "1:02". Minutes are neither padded nor wrapped into hours.
        int sSecond = Math.round(ms / 1000F);
        int sMinute = sSecond / 60;
        int sSec = sSecond % 60;
        return String.format(String.format("%d:%02d", sMinute, sSec));
    }
}
