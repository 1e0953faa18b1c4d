/*
 * Holds six ints for one list entry, plus a showAnim flag that starts as false.
 */
package com.calvoria.zbase.bean;

public class DrinkWaterListBean {
    public int num;
    public int integral;
    public int adv;
    public int is_adv;
    public int is_receive;
    public int key;
    public boolean showAnim;
}
