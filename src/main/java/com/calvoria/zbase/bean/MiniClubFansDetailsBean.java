/*
 * Holds a flat set of user and discount values with no constructor, so each field starts at 0,
 * 0.0f or null.
 */
package com.calvoria.zbase.bean;

public class MiniClubFansDetailsBean {
    public int count;
    public int curr_count;
    public String discount;
    public int discount_end_time;
    public int discount_start_time;
    public String face;
    public int impose_count;
    public int is_admin;
    public int is_black;
    public int is_copy_phone;
    public int is_discount;
    public int is_impose_count;
    public int is_member;
    public float member_money;
    public String phone;
    public int pre_count;
    public int sex;
    /**
     * user_id is a String here but an int in MiniClubFansBean, so matching the two needs a
     * conversion.
     */
    public String user_id;
    public String user_name;
    public String username_mynotes;
}
