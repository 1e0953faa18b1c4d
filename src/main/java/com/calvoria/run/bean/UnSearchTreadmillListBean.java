/*
 * Plain data holder with three string fields and one int field, no behavior.
 */
package com.calvoria.run.bean;

public class UnSearchTreadmillListBean {
    public String brand;
    public String model;
    public String os_version;
    public int gps_state;
}
