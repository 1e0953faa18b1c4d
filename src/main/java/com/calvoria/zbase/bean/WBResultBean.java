/*
 * Two public ints, id and w_num, with no logic.
 */
package com.calvoria.zbase.bean;

public class WBResultBean {
    public int id;// 活力任务id
    public int w_num;// 活力数量
}
