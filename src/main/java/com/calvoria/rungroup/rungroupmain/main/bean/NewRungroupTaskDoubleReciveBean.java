/*
 * Holds gold totals and a money text returned when a task reward is multiplied.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class NewRungroupTaskDoubleReciveBean {
    public String gold_to_money;
    public int gold_total;// 总金币

    public int now_gold;// 倍数累加的金币
}
