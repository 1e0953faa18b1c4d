/*
 * Data holder for one weekly activity with its period times, logo, title and address, plus select
 * and hideFirst flags that start false.
 */
package com.calvoria.zbase.bean;

public class WeekActiveBean {
    public int activity_id;
    public int id;
    public int is_period;
    public int period_status;
    public String period_start_time;
    public String period_end_time;
    public String logo;
    public String title;
    public String address;
    public int a_id;
    public int week_int;


    public boolean select;
    public boolean hideFirst;
}
