/*
 * Plain holder for one day's heart-rate summary: a date, average, maximum and minimum, plus the
 * individual readings. Fields are filled through setters and read back through getters, with no
 * checks and no values derived from one another.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.Date;

/**
 * Heart rates of one day.
 */
public class QNHeartRate {

    private Date date;
    private int avg;
    private int max;
    private int min;
    private int[] values;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int[] getValues() {
        return values;
    }

    /**
     * Stores the caller's array reference as given, so later changes to that array show through
     * getValues.
     */
    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Arrays.toString lists the readings element by element, and prints "null" instead of
        // throwing when no array was set.
        return "QNHeartRate{" + "date=" + date + ", avg=" + avg + ", max=" + max + ", min=" + min + ", values=" + java.util.Arrays.toString(values) + "}";
    }
}
