/*
 * Holds title, logo, today and total time and distance, stand_id, jump_type and gid, with no
 * behaviour.
 */
package com.calvoria.zbase.bean;

public class AIVideoTypeListBean {

    public int total_time;
    public String logo;
    public int total_distance;

    public int today_distance;
    public int stand_id;
    public int jump_type;

    public int today_time;
    public String title;
    public int gid;

}
