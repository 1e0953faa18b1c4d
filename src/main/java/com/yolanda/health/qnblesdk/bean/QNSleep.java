/*
 * Holds the sleep figures for one night: the date, and the deep, light, awake and total durations.
 * Plain getters and setters store each value as given.
 */
package com.yolanda.health.qnblesdk.bean;

import java.util.Date;

/**
 * Sleep of one night in minutes.
 */
public class QNSleep {

    private Date date;
    private int deepSleep;
    private int lightSleep;
    private int awake;
    /**
     * Stored on its own. Nothing here checks that total equals deepSleep + lightSleep + awake.
     */
    private int total;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints the date through Date.toString, which uses the default time zone, followed by the
        // four durations.
        return "QNSleep{" + "date=" + date + ", deepSleep=" + deepSleep + ", lightSleep=" + lightSleep + ", awake=" + awake + ", total=" + total + "}";
    }
}
