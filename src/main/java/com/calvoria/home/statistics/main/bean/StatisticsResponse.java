/*
 * Response body of the running statistics call: a total StatisticsList plus week, month and day
 * groups.
 */
package com.calvoria.home.statistics.main.bean;

public class StatisticsResponse {

    //总统计
    public StatisticsList total;

    //周统计
    public Statistics week;

    //月统计
    public Statistics month;

    //近7天统计
    public Statistics day;
}
