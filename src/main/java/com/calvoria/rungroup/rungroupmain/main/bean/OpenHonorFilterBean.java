/*
 * Collects the filter choices for an honor ranking query: ranking and time type, region codes,
 * start time, company and scale type.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class OpenHonorFilterBean {

    public int rank_type;
    public int time_type;
    public int pid;
    public int prov_code;
    public int city_code;
    public int area_code;

    public int start_time;
    public int company_id;
    public int scale_type;
}
