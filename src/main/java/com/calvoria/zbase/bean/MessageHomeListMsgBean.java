/*
 * Holds the detail of one message as public fields. These include text fields, jump targets such
 * as jump_url, is_jump, several path code ints and xcx_path, and ids for orders, activities,
 * clubs, users, companies and dynamics. The rest are images, colors, goods data and a push_time
 * string.
 */
package com.calvoria.zbase.bean;

public class MessageHomeListMsgBean {

    public int type;
    public String jump_url;
    public String right_img_url;
    public String content;
    public String title;
    public String show_msg;
    public String order_id;
    public String order_no;
    public String logo;
    public int activity_id;
    public int status;

    public String theme_name;

    public int is_notice;

    /**
     * msg to msg7 are seven separate string slots; nothing in this class links them.
     */
    public String msg;
    public String msg2;
    public String msg3;
    public String msg4;
    public String msg5;
    public String msg6;
    public String msg7;

    public String icon;

    public String top_msg;

    public int is_jump;

    /**
     * Three separate int path codes follow: app, will_go and club.
     */
    public int app_path_code;

    public int will_go_path_code;

    public int club_path_code;

    public int member_balance_records_id;

    public int club_id;
    public int user_id;

    public String xcx_path;
    public String xcx_yuanshi_code;

    public String top_text;

    public String to_msg_img;

    public int company_id;
    public int dynamic_id;
    public String img;

    public String face;

    public String from_name;
    public String bg_color;
    public String goods_name;
    public String goods_img;


    public String to_msg;

    public String push_time;

}
