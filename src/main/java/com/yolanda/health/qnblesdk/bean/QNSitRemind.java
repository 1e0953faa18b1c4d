/*
 * Settings for a repeating sedentary reminder: an on/off flag, a daily window given as start and
 * end hour and minute, a reminder interval, and the weekdays it applies to. All fields are plain
 * getter and setter pairs. No range checks are made, and nothing checks that the start comes
 * before the end.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Sedentary reminder; interval in minutes.
 */
public class QNSitRemind {

    private boolean open;
    /**
     * Hours and minutes are kept as separate ints. For example, 9:30 is startHour 9 and
     * startMinute 30, with no combined minute-of-day value.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    /**
     * Stays null until setWeek is called.
     */
    private QNWeek week;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public QNWeek getWeek() {
        return week;
    }

    public void setWeek(QNWeek week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // QNWeek does not override toString, so week prints as the default class-name-and-hash
        // text, or "null" when unset.
        return "QNSitRemind{" + "open=" + open + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", interval=" + interval + ", week=" + week + "}";
    }
}
