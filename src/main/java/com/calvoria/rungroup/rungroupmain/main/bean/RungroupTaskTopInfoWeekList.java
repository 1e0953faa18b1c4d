package com.calvoria.rungroup.rungroupmain.main.bean;

/**
 * Weekly task row with the same fields as RungroupTaskTopInfoTodayList, declared in a slightly
 * different order.
 */
public class RungroupTaskTopInfoWeekList {
    public int user_power;
    public String logo;
    public String title;
    public int gold;
    public int integral;
    public int power;
    public int target;
    public int adv_multiple;
    public int is_receive;
    public int id;
    public int gold_max;
    public int is_complete;
    public int company_task_switch;
    public int company_user_task_switch;
}
