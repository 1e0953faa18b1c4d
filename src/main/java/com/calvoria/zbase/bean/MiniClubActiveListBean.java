/*
 * Holds one activity entry of a list as public fields. These cover ids and title, style and theme
 * codes, payment and price fields, start, end and sign times, lucky and stimulate fields, club
 * data, two participant lists, and address and distance. Several booleans and itemType sit next to
 * the received values; of these, only selected has an initial value here.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubActiveListBean {

    /**
     * Starts as true for every new instance; every other boolean field here starts false.
     */
    public boolean selected = true;
    public int id;
    public int activity_id;
    public String title;
    public String bg_color;
    public int is_join;
    public int style_theme;
    public int skip_type;
    public String jumpurl;
    public int paytype;

    public int is_station;
    public String type_name;

    public int show_apply_user;
    // 原价
    public String original_price;

    public int apply_endtime;

    public String bird_preferential;
    public int wantuser;
    public int user_type;

    public MiniClubActiveUnionJoin stimulate_join_info;
    public int stimulate_pid;
    public int stimulate_type;
    public int apply_user_count;
    public int apply_user;
    public String avg_price;

    /**
     * endtime is an int, while end_time beside it is a string, so the two can hold different forms
     * of the end time.
     */
    public int endtime;
    public String end_time;
    public int sport_type;
    public int service_time;
    public String discount_money;
    public boolean needPlayVideo;

    public int group_pay_type;
    public String group_pay_use_time;
    public int group_pay_start_status;

    public int group_count;

    public int is_discount_pay;

    public String order_money;

    public int not_aa_pay;
    public int aa_status;
    public int aa_order_status;
    public int dist_end_time;

    public int lucky_num;
    public int lucky_more;
    public int is_special_lucky;

    public String logo;
    /**
     * sign_time is the only long field; the other time fields, such as starttime, endtime,
     * apply_endtime and created, are ints.
     */
    public long sign_time;

    public int is_special_lucky_open_status;
    public String signTimeStr;

    public int orgid;

    public boolean showTime;

    public int open_candidate;

    public int open_stimulate;

    public int stop_status;
    public int new_status;
    public int activity_type;

    public boolean lastData;

    public int is_top;


    public int itemType;
    public int is_show_time;

    public int act_type;

    public int is_show_activity_type_new;
    public int bg_style;
    public int jointype;
    public String levels;
    public int created;

    public int starttime;
    public int status;

    public String ms_preferential;
    public String start_time;

    /**
     * join_user holds MiniClubActiveJoinedFaceBean2 entries with string ids and face urls, while
     * user_list holds MiniClubActiveJoinedFaceBean entries with int ids and an isMine flag.
     */
    public List<MiniClubActiveJoinedFaceBean2> join_user;
    public List<MiniClubActiveJoinedFaceBean> user_list;

    public int club_id;
    public String club_name;
    public String club_logo;
    public int companyid;

    public int man_count;
    public int woman_count;

    public String video_url;
    public int distance;

    public String address;
    /**
     * lucky_price is an int, while the other money fields here, such as original_price, avg_price
     * and order_money, are strings.
     */
    public int lucky_price;

    public String show_activity_type_new;

    public boolean heJiSelected;


}
