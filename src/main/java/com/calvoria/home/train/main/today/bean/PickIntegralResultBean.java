/*
 * Reward claim result: gold, multiplier, reward, task name, gold count and a money string.
 */
package com.calvoria.home.train.main.today.bean;

public class PickIntegralResultBean {
    public int gold;
    public int gold_multi;
    public int reward;
    public String task_name;
    public int gold_count;
    public String gold_money;
}
