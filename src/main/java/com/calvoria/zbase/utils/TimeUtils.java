/*
 * Converts epoch times to display strings, parses strings back to epoch milliseconds, and derives
 * calendar fields, week bounds and duration text. Most formatters and the calendar helpers pass
 * their time through toMillis, so they accept seconds or milliseconds alike. Every
 * string-to-millisecond parser returns 0 when the text can't be read. The built-in patterns use
 * the device's default locale and time zone, except getGMTTimeStr, which fixes both.
 */
package com.calvoria.zbase.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting. Callers hand the formatters both seconds and milliseconds; a value
 * below 10^11 (before 1973 in ms) is taken as seconds.
 */
public class TimeUtils {

    /**
     * Milliseconds in one day, 86,400,000. It is a long, so anything multiplied by it stays in
     * long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static long toMillis(long time) {
        // Example: 5,000 is below the threshold and becomes 5,000,000 ms, while a 13-digit
        // millisecond value passes through unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    private static String format(long time, String pattern) {
        // A new SimpleDateFormat is made on each call because that class keeps mutable state, so
        // one shared instance could not serve several threads at once.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    private static long parse(String text, String pattern) {
        try {
            // The text is read in the default time zone, so the same string gives different
            // milliseconds on devices set to different zones.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (Exception e) {
            WillLogger.e("TimeUtils", "parse " + text + ": " + e);
            // Any failure gives 0, including null text or text that doesn't match the pattern; 0
            // is also the epoch start itself.
            return 0;
        }
    }

    private static Calendar calendar(long time) {
        // Uses the default zone and locale, so the day boundaries seen by the callers are local
        // ones.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(toMillis(time));
        return c;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** The device zone's short name in effect at the given time: standard, or daylight-saving. */
    public static String getZoneShortName(long millis) {
        TimeZone zone = TimeZone.getDefault();
        // inDaylightTime picks between the standard and the daylight name. millis is used as
        // given, without the seconds check of toMillis.
        return zone.getDisplayName(zone.inDaylightTime(new Date(millis)), TimeZone.SHORT);
    }

    /** Milliseconds in the given number of days. */
    public static long rangeMill(int days) {
        // The int days is promoted to long by DAY, so rangeMill(30) gives 2,592,000,000 without
        // int overflow.
        return days * DAY;
    }

    public static String mil2Y(long time) {
        return format(time, "yyyy");
    }

    public static String mil2YM(long time) {
        return format(time, "yyyy.MM");
    }

    public static String mil2Y_M(long time) {
        return format(time, "yyyy年MM月");
    }

    public static String mil2YMD(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String mil2yyyyMMdd(long time) {
        return format(time, "yyyyMMdd");
    }

    public static String mil2YMDHM(long time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String mil2HHmm(long time) {
        return format(time, "HH:mm");
    }

    public static String mil2M_D(long time) {
        return format(time, "MM月dd日");
    }

    public static String mil2M_D_H_M(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String millis2MMdd(long time) {
        return format(time, "MM.dd");
    }

    public static String longTimeToStrYYMM(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /** Inverse of dateStrToMil: "yyyy年MM月dd日". */
    public static String milToDate(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    public static String milToDate4(long time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String milToDate5(long time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    /** End of a span that ends on another day. */
    public static String milToDate6(long time) {
        return format(time, "MM.dd HH:mm");
    }

    /** End of a span that ends on the same day. */
    public static String milToDate7(long time) {
        return format(time, "HH:mm");
    }

    public static String milToY_M_D(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String millisToString(long time, DateFormat format) {
        // toMillis still applies, but the pattern and zone are those of the caller's DateFormat.
        return format.format(new Date(toMillis(time)));
    }

    public static String millis2String(long time, DateFormat format) {
        return millisToString(time, format);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String millis2String(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static long string2Millis(String text, DateFormat format) {
        try {
            // Any exception gives 0, including one from null text.
            return format.parse(text).getTime();
        } catch (Exception e) {
            WillLogger.e("TimeUtils", "parse " + text + ": " + e);
            return 0;
        }
    }

    public static Date string2Date(String text, DateFormat format) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            WillLogger.e("TimeUtils", "parse " + text + ": " + e);
            // On a parse failure the current moment comes back instead of null.
            return new Date();
        }
    }

    /** "yyyy年MM月dd日" to milliseconds. */
    public static long dateStrToMil(String text) {
        return parse(text, "yyyy年MM月dd日");
    }

    public static long dateStrToMil(String text, DateFormat format) {
        return string2Millis(text, format);
    }

    /** A unix time in seconds, as text, to milliseconds. */
    public static long dateStrToMils2(String seconds) {
        try {
            // trim allows padding: " 12 " gives 12,000. Null or non-numeric text falls into the
            // catch and gives 0.
            return Long.parseLong(seconds.trim()) * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** "yyyyMM" to milliseconds. */
    public static long stringY_M2Mil(String text) {
        // With no day in the pattern, the result is the first day of that month at local midnight.
        return parse(text, "yyyyMM");
    }

    /** "yyyy-MM-dd" to milliseconds. */
    public static long stringY_M_DToMil(String text) {
        return parse(text, "yyyy-MM-dd");
    }

    public static long stringY_M_D2Mil(String text) {
        return stringY_M_DToMil(text);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = calendar(time1);
        Calendar c2 = calendar(time2);
        // The year must match too, because DAY_OF_YEAR repeats every year.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, getNowMills());
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth(long time) {
        // Calendar.MONTH counts January as 0, hence the +1.
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHonor() {
        // Hour of the current time, 0 to 23, in the default zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** Number of days of a month (1 to 12). */
    public static int getDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's fields so only year, month and day 1 are set, and month
        // - 1 converts to Calendar's 0-based months. Example: month 2 gives 29 in a leap year and
        // 28 otherwise.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Today at the given time of day, in milliseconds. */
    public static long getTimeFromCustom(int hour, int minute, int second, int millis) {
        Calendar c = Calendar.getInstance();
        // Only the time of day is replaced and the date stays today's. Example: (14, 30, 0, 0)
        // gives today at 14:30:00.000 local time.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, millis);
        return c.getTimeInMillis();
    }

    /** Months as "yyyy年MM月". */
    public static String getNowMonth(Date date) {
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(date);
    }

    public static String getMonthAfter(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // add rolls the year over when needed, so December gives January of the next year. A 31st
        // moved into a 30-day month is clamped to the 30th, so the month shown is still the next
        // one.
        c.add(Calendar.MONTH, 1);
        return getNowMonth(c.getTime());
    }

    public static String getMonthAgo(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);
        return getNowMonth(c.getTime());
    }

    private static Calendar monday(long time) {
        Calendar c = calendar(time);
        // With Monday as the first day, setting DAY_OF_WEEK to Monday stays inside the
        // Monday-to-Sunday week. A Sunday therefore goes back six days rather than forward one,
        // and the input's time of day is kept.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c;
    }

    /** Monday of this week as "yyyy年MM月dd日". */
    public static String getWeekStartDate() {
        return milToDate(monday(getNowMills()).getTimeInMillis());
    }

    /** Sunday of this week as "yyyy年MM月dd日". */
    public static String getWeekEndDate() {
        // Sunday is found by adding six days of milliseconds to that Monday.
        return milToDate(monday(getNowMills()).getTimeInMillis() + rangeMill(6));
    }

    /** Monday and Sunday of the week of the given time, as "yyyy-MM-dd". */
    public static String[] getMonAndSun(long time) {
        long monday = monday(time).getTimeInMillis();
        return new String[]{milToY_M_D(monday), milToY_M_D(monday + rangeMill(6))};
    }

    public static String getWeekFromDate(long time) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // from Sunday.
        return weeks[calendar(time).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Seconds as "mm:ss". */
    public static String formatTimeToMinutes(long seconds) {
        // Minutes are not folded into hours: 3,725 seconds gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String convertSecondsToMS(long seconds) {
        return formatTimeToMinutes(seconds);
    }

    /** Seconds as "HH:mm:ss". */
    public static String getTimeStrBySecond(long seconds) {
        // Example: 3,725 seconds gives "01:02:05". Hours keep growing past 23 instead of wrapping.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String formatLongToTimeStr(long millis) {
        // Integer division drops the leftover milliseconds, so 1,999 ms shows as "00:00:01".
        return getTimeStrBySecond(millis / 1000);
    }

    /** A countdown in milliseconds as "HH:mm:ss". */
    public static String getCountTimeByLong(long millis) {
        return getTimeStrBySecond(millis / 1000);
    }

    /** Now as an HTTP date in GMT, e.g. "Tue, 15 Dec 2026 23:00:00 GMT". */
    public static String getGMTTimeStr() {
        // Locale.US keeps the day and month names in English whatever the device language. The
        // zone is set to GMT so the literal 'GMT' suffix matches the time shown.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
