/*
 * Holds one club's profile: its name and pictures, counts of activities, users, albums and
 * notices, where it is, its auth and invite switches, permissions, company, whether the viewer has
 * joined, and share data.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubDetailBean {

    public int id;
    public String logo;
    public String name;
    public String desc;
    public int activity_count;//俱乐部参与动舞数
    public int user_count;//俱乐部用户数
    public int photo_count;//俱乐部相册数
    public int notice_count;//俱乐部通知数
    public int auth;//是否认证
    public List<String> piclist;//顶部图片数组
    public String address;
    /**
     * The longitude and latitude are strings, so they must be parsed before they are used as
     * numbers.
     */
    public String lon;
    public String lat;
    public String default_pic;
    public String city;
    public String area;
    public String prov;
    public int open_auth;
    public int open_invite;
    public int auth_user_count;

    /**
     * Holds the permission flags for this club in a ClubPermissionBean.
     */
    public ClubPermissionBean group_info;
    public int company_id;
    public String company_name;
    public int is_join;//是否加入俱乐部
    public int has_new_notice;
    public ClubShareBean share_data;


}
