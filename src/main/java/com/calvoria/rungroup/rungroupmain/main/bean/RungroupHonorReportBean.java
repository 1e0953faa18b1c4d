/*
 * Honor report giving overall, area and city ranks, each with its own is-ranked flag, plus week
 * and year power.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupHonorReportBean {
    public int is_rank;
    public int rank;
    public int area_rank;
    public int city_rank;
    public int week_power;
    public int year_power;
    public int is_area_rank;
    public int is_city_rank;
}
