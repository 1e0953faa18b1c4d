/*
 * Holds four integer fields as plain public data, with no behaviour of its own.
 */
package com.calvoria.zbase.bean;

public class ClubShowGFBean {

    public int is_show_ymq;
    public int gf_first_time;
    public int is_show_gf;
    public int ymq_fiest_time;

}
