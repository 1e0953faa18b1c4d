/*
 * Holds one day's activity totals: the date, steps, calories, distance and active time. Plain
 * getters and setters store each value unchecked.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.Date;

/**
 * Steps of one day; distance in m, active in minutes.
 */
public class QNSport {

    /**
     * Null until setDate is called; toString then prints "null" for it.
     */
    private Date date;
    private int step;
    /**
     * Calories carry no unit here, unlike distance and active, and are stored as given.
     */
    private int calories;
    private int distance;
    private int active;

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

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "QNSport{" + "date=" + date + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", active=" + active + "}";
    }
}
