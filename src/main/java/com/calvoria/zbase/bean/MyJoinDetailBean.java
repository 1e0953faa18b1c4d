/*
 * Holds one joined item's details in public fields and has no logic. It includes a shareClick
 * boolean, many int counts and markers, a string activity_list beside a typed activity_info list,
 * and goods entries of ClubNewGoodsBean.ClubNewGoodsListBean.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MyJoinDetailBean {
    public boolean shareClick;
    public int id;
    public String type;
    public String name;
    public String logo;
    public int is_my;
    public int is_shop;
    public int is_search;
    public int show_activity;
    public int fans_count;
    public int activity_count;
    public int create_group_pay;
    public int is_selected;
    public int user_count;
    public int club_type;
    public String activity_list;
    public List<MiniClubActiveListBean> activity_info;
    public List<ClubNewGoodsBean.ClubNewGoodsListBean> goods_info;
    public int create_lottery;
    public int create_match;
}
