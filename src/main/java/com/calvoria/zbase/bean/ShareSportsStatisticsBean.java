/*
 * Holds today_ and total_ sports figures beside a day count and a list of strings. Every value
 * sits behind a plain getter and setter that does no checking.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ShareSportsStatisticsBean {

    private int sport_day;
    /**
     * Calories are doubles in both the today and the total pair, while distance and duration are
     * ints, so fractional distance or duration values cannot be kept.
     */
    private double today_calories;
    private int today_distance;
    private int today_duration;
    private double total_calories;
    private int total_distance;
    private int total_duration;
    private List<String> share_list;

    /**
     * Returns the stored list reference, not a copy; it is null if setShare_list was never called.
     */
    public List<String> getShare_list() {
        return share_list;
    }

    public int getSport_day() {
        return sport_day;
    }

    public double getToday_calories() {
        return today_calories;
    }

    public int getToday_distance() {
        return today_distance;
    }

    public int getToday_duration() {
        return today_duration;
    }

    public double getTotal_calories() {
        return total_calories;
    }

    public int getTotal_distance() {
        return total_distance;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setShare_list(List<String> share_list) {
        this.share_list = share_list;
    }

    public void setSport_day(int sport_day) {
        this.sport_day = sport_day;
    }

    public void setToday_calories(double today_calories) {
        this.today_calories = today_calories;
    }

    public void setToday_distance(int today_distance) {
        this.today_distance = today_distance;
    }

    public void setToday_duration(int today_duration) {
        this.today_duration = today_duration;
    }

    public void setTotal_calories(double total_calories) {
        this.total_calories = total_calories;
    }

    public void setTotal_distance(int total_distance) {
        this.total_distance = total_distance;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }
}
