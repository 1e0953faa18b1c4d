/*
 * Holds one entry of MiniClubFansResultBean's list, or its my entry, as plain public fields.
 * Nested discount_info and pre_sign_info objects sit beside flat discount, is_discount and
 * discount_remain fields, and nothing here keeps them in step.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubFansBean {
    public int activity_count;
    public String discount;
    public MiniClubFansDiscountBean discount_info;
    public int discount_remain;
    public String group_ids;
    public List<String> group_name;
    public String header;
    public int is_black;
    public int is_discount;
    public int is_interior;
    public int is_member;
    public float member_money;
    public String phone;
    public MiniClubFansSignInfoBean pre_sign_info;
    public int sign_days;
    public int user_id;
    public String username;
    public String username_mynotes;

    /**
     * Sets only header; every other field keeps its Java default (0, 0.0f or null) until assigned.
     */
    public MiniClubFansBean(String header) {
        this.header = header;
    }
}
