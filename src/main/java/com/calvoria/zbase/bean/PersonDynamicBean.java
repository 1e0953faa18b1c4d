/*
 * Holds one record as public mutable fields with no logic; most flags are ints, isTitle is the
 * only boolean, and time appears both as the int created_at and the string created.
 */
package com.calvoria.zbase.bean;

public class PersonDynamicBean {
    public int id;
    public int user_id;
    public String title;
    public int created_at;
    public String created;
    public String name;
    public String logo;
    public int is_like;
    public int like_count;
    public int pid;
    public int type;
    public int is_delete;
    public boolean isTitle;
    public String extend;
    public String bg_color;
    public int company_id;
    public String xcx_path;
    public String xcx_yuanshi_code;
    public int activity_id;
    public String activity_logo;
}
