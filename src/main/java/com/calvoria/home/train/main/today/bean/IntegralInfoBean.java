/*
 * Points and gold totals and counts, with sub_count and gold_money kept as strings.
 */
package com.calvoria.home.train.main.today.bean;

public class IntegralInfoBean {
    public int total;
    public int count;
    public String sub_count;
    public int gold_total;
    public int gold_count;
    public int gold_sub_count;
    public String gold_money;
}
