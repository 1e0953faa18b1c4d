/*
 * Holds three integer totals: total_days, sum_calorie and sum_work_time, with no behavior.
 */
package com.calvoria.zbase.bean;

public class AiTabTotalDataBean {

    public int total_days;
    public int sum_calorie;
    public int sum_work_time;

}
