/*
 * Mutable snapshot of today's running counters: steps, calories, distance, active time, heart rate
 * and sleep. Each int has a plain getter and setter pair. Nothing here validates, sums or converts
 * the values, so they stay exactly as the filler wrote them.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Today so far: distance in m, active and sleep in minutes.
 */
public class QNRealTimeData {

    private int step;
    /**
     * Calories carry no unit in this class, unlike distance, active and sleep.
     */
    private int calories;
    private int distance;
    private int active;
    /**
     * Holds one int rather than the per-day array kept by QNHeartRate.
     */
    private int heartRate;
    private int sleep;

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

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    @Override
    public String toString() {
        // Prints all six counters in declaration order, for logging.
        return "QNRealTimeData{" + "step=" + step + ", calories=" + calories + ", distance=" + distance + ", active=" + active + ", heartRate=" + heartRate + ", sleep=" + sleep + "}";
    }
}
