/*
 * A public-field record holding a name, an int value, a unit and a kcal count.
 */
package com.calvoria.home.sportstatistics.fragment.bean;

public class DayStatisticsItemBean {

    public String name;
    public int value;
    public String unit;
    public int kcal;
}
