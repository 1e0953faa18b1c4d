/*
 * Computes calendar boundaries in local time with java.util.Calendar and the default time zone.
 * dayStart gives every method midnight of the given day with Monday as first weekday. The period
 * methods move that to the start of a week, month, quarter or year, and the offset variants add
 * whole periods from that start. The getCurrentNext methods shift the current moment instead,
 * keeping its time of day.
 */
package com.calvoria.zbase.utils;

import java.util.Calendar;

/**
 * Starts of days, weeks (Monday), months, seasons and years, in milliseconds.
 */
public class TimeChaneUtils {

    private static Calendar dayStart(long time) {
        Calendar c = Calendar.getInstance();
        // Monday as first day makes setting DAY_OF_WEEK to Monday stay inside the Monday-to-Sunday
        // week.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static long getStartTimeOfDay(long time) {
        // Any time in a day maps to 00:00:00.000 of that day.
        return dayStart(time).getTimeInMillis();
    }

    /** Start of the day offset days from the given one. */
    public static long startTimeOfDay(long time, int offset) {
        Calendar c = dayStart(time);
        // Calendar.add rolls over month and year, so offset -1 on the 1st gives the last day of
        // the previous month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    public static long getStartTimeOfWeek(long time) {
        Calendar c = dayStart(time);
        // With Monday first, a Sunday maps to the Monday six days before, not the one after.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTimeInMillis();
    }

    public static long startTimeOfWeek(long time, int offset) {
        Calendar c = dayStart(getStartTimeOfWeek(time));
        // Works from the week's Monday, so the result is always a Monday at midnight.
        c.add(Calendar.WEEK_OF_YEAR, offset);
        return c.getTimeInMillis();
    }

    public static long getStartTimeOfMonth(long time) {
        Calendar c = dayStart(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long startTimeOfMonth(long time, int offset) {
        Calendar c = dayStart(getStartTimeOfMonth(time));
        // Adding months from day 1 avoids clamping; from the 31st, adding one month could land on
        // the 30th.
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    /** Start of the quarter: January, April, July or October. */
    public static long getStartTimeOfSeason(long time) {
        Calendar c = dayStart(getStartTimeOfMonth(time));
        // Integer division picks the quarter's first month: May is index 4, 4 / 3 * 3 = 3, which
        // is April.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTimeInMillis();
    }

    public static long startTimeOfSeason(long time, int offset) {
        Calendar c = dayStart(getStartTimeOfSeason(time));
        // One offset step is three months, so offset 1 from April gives July.
        c.add(Calendar.MONTH, offset * 3);
        return c.getTimeInMillis();
    }

    public static long getStartTimeOfYear(long time) {
        Calendar c = dayStart(time);
        // Day 1 of the year is January 1st at midnight.
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    public static long startTimeOfYear(long time, int offset) {
        Calendar c = dayStart(getStartTimeOfYear(time));
        c.add(Calendar.YEAR, offset);
        return c.getTimeInMillis();
    }

    /** Last millisecond of the month of the given time. */
    public static long getEndDayofMonth(long time) {
        // One millisecond before the next month starts, so the result is 23:59:59.999 on the
        // month's last day.
        return startTimeOfMonth(time, 1) - 1;
    }

    public static long getCurrentNextDay(int days) {
        // Starts from the current moment, not from midnight, so the time of day is kept.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static long getCurrentNextMonth(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    public static long getCurrentNextYear(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c.getTimeInMillis();
    }
}
