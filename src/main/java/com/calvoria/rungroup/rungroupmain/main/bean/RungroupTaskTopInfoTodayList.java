/*
 * One daily task row: title, logo, target, user_power, gold, integral and power rewards, a gold
 * cap, an ad multiplier, receive and complete flags, and company switches.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupTaskTopInfoTodayList {
    public int user_power;
    public String logo;
    public String title;
    public int gold;
    public int integral;
    public int power;
    public int is_receive;
    public int target;
    public int adv_multiple;
    public int id;
    public int gold_max;
    public int is_complete;
    public int company_task_switch;
    public int company_user_task_switch;
}
