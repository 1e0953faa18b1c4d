/*
 * Holds thirteen values for one entry. startDate and endDate are ints, and heartRateArray is kept
 * as a single String rather than a list.
 */
package com.calvoria.zbase.bean;

public class BandRunningDataBean {

    public int endDate;
    public String brand;
    public int startDate;
    public int step;
    public int minHeartRate;
    public int heartRate;
    public int minkm;
    public int aveHeartRate;
    public int calories;
    public int type;
    public String heartRateArray;
    public int exerciseTime;
    public int distance;
}
