/*
 * Personal honor detail: a rank, power and is_rank flag for each of week, month and year, plus
 * face, real name and username.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupHonorDetailBean {
    public int week_rank;
    public int year_rank;
    public int month_rank;
    public int year_power;
    public int month_power;
    public int month_is_rank;
    public int year_is_rank;
    public int week_is_rank;
    public int week_power;
    public String face;
    public String realname;
    public String username;
}
