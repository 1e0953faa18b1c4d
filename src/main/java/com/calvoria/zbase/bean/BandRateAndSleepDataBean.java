/*
 * Holds an int time and an int type, with data and brand kept as strings.
 */
package com.calvoria.zbase.bean;

public class BandRateAndSleepDataBean {

    public int time;
    public int type;
    public String data;
    public String brand;
}
