/*
 * Holds one day's sport figures and orders beans by date_day, ascending. Comparing date_day 3 with
 * 10 gives -7, so the day-3 bean sorts first.
 */
package com.calvoria.zbase.bean;

public class MonthSportsBean implements Comparable<MonthSportsBean> {
    public int id;
    public int userid;
    public int department_id;
    public int cid;
    public int distance;
    public int calories;
    public int step;
    public int duration;
    public int sport;
    public String hours;
    public String day;
    public String period;
    public int date_day;
    public String type_name;
    public String created_at;
    public String updated_at;

    @Override
    public int compareTo(MonthSportsBean o) {
        return this.date_day - o.date_day;
    }


}
