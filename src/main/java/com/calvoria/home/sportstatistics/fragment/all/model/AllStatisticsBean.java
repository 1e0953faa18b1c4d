/*
 * A plain data holder for the totals record that requestAllStatistics returns inside BaseResult.
 * AllSportsStatisticsPresenter hands it unchanged to the view's getAllDataSuccess. The fields are
 * private, each with a matching getter and setter that read or write it directly. No checks are
 * made, and any field never set keeps Java's default of 0 or 0.0.
 */
package com.calvoria.home.sportstatistics.fragment.all.model;

/**
 * The field names keep their underscores, and the getter and setter names follow them exactly, so
 * renaming a field means renaming its accessors too.
 */
public class AllStatisticsBean {
    private int uid;
    private int sport_times;
    private int duration;
    private int movement_distance;
    private int max_duration;
    private int max_distance;
    private int step_count;
    private int sport_type;
    private int sport_day;
    private int date_index;
    /**
     * calories and max_calories are double while every other field is an int, so code that reads
     * them must not assume whole numbers.
     */
    private double calories;
    private double max_calories;


    public double getCalories() {
        return calories;
    }

    public int getDate_index() {
        return date_index;
    }

    public int getDuration() {
        return duration;
    }

    public double getMax_calories() {
        return max_calories;
    }

    public int getMax_distance() {
        return max_distance;
    }

    public int getMax_duration() {
        return max_duration;
    }

    public int getMovement_distance() {
        return movement_distance;
    }

    public int getSport_day() {
        return sport_day;
    }

    public int getSport_times() {
        return sport_times;
    }

    public int getSport_type() {
        return sport_type;
    }

    public int getStep_count() {
        return step_count;
    }

    public int getUid() {
        return uid;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDate_index(int date_index) {
        this.date_index = date_index;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMax_calories(double max_calories) {
        this.max_calories = max_calories;
    }

    public void setMax_distance(int max_distance) {
        this.max_distance = max_distance;
    }

    public void setMax_duration(int max_duration) {
        this.max_duration = max_duration;
    }

    public void setMovement_distance(int movement_distance) {
        this.movement_distance = movement_distance;
    }

    public void setSport_day(int sport_day) {
        this.sport_day = sport_day;
    }

    public void setSport_times(int sport_times) {
        this.sport_times = sport_times;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
