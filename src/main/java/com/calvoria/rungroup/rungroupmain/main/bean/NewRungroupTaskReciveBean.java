/*
 * Result of claiming a task reward: the gold, points and energy earned, the totals, a popup title,
 * and ad multiplier and switch values.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class NewRungroupTaskReciveBean {
    public int gold;// 当前金币
    public int gold_total;// 总金币
    public String gold_to_money;
    public int integral;// 积分
    public int power;// 能量值


    public String title;// 非0 有值时弹窗
    public int adv_multiple;
    public int adv_gold;
    public int user_adv_switch;
    public int team_adv_switch;
}
