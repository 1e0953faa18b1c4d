/*
 * Plain data holder for an activity's details: public fields with no logic, times kept as Strings,
 * and two Integer lists that stay null until something assigns them.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class ActiveDetailBean {

    public int id;
    public int status;
    public int upper_limit;
    public int count_user;
    public String logo;
    public int jointype;
    public String title;
    public int user_type;
    public int bg_style;
    public String start_time;
    public String end_time;
    public String desc;
    public String info;
    public int sport_type;
    public int target;
    public String showtime;
    public List<Integer> source_types;
    public List<Integer> joinusers;
}
