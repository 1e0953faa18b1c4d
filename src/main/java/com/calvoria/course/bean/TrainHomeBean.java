/*
 * Plain holder of training summary values: days, calorie and work-time sums, collect and history
 * counts, and latest and collected sport details.
 */
package com.calvoria.course.bean;

public class TrainHomeBean {


    public int total_days;
    public double sum_calorie;
    public int sum_work_time;
    public int collect_count;
    public String latest_sport_type;
    public String latest_sport_logo;
    public int history_count;
    public String collect_sport_type;
}
