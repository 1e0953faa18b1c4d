/*
 * Holds one exercise summary: a type code, a Date, and int values for steps, calories, distance,
 * duration and heart rate. The values are stored as given, without conversion or range checks.
 * getDate returns the stored Date object itself rather than a copy, so changing that Date through
 * the getter also changes this record. toString prints every field.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.Date;

/**
 * Exercise of one day: type 1 walk, 2 run, 3 fitness, 4 ball games, 5 swim; duration in minutes.
 */
public class QNExercise {

    /**
     * Any int is accepted; codes outside 1 to 5 are not rejected here.
     */
    private int type;
    /**
     * Null until set; the class keeps whatever Date reference it is given.
     */
    private Date date;
    private int step;
    private int calories;
    private int distance;
    /**
     * A whole number of minutes, e.g. 90 for an hour and a half, rather than separate hour and
     * minute parts.
     */
    private int duration;
    private int heartRate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        // The date part uses Date.toString, and an unset date prints as "null".
        return "QNExercise{" + "type=" + type + ", date=" + date + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", duration=" + duration + ", heartRate=" + heartRate + "}";
    }
}
