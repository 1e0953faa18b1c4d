/*
 * Holds dept_sum, explain, id, title and type for one list entry, without behavior.
 */
package com.calvoria.zbase.bean;

public class ApplyLimitListBean {
    public int dept_sum;
    public String explain;
    public int id;
    public String title;
    public int type;
}
