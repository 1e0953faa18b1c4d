/*
 * Describes one activity for list display, with its type, visual style, visibility, timing, status
 * and jump data.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class MyActivityBean {
    public int activity_type;
    public String logo;
    public String title;
    public int bg_style;
    public String bg_color;
    public int jointype;// 0:全公司可见  1：选公司可见
    public int orgid;
    public int companyid;
    public int user_type;// 个人、团队、团队赛 1，2，3
    public int sport_type;// 跑步、骑行、奈歌
    public int status;// 进行中、就选中，已结束
    public int act_type;// 0:走路、1:跑步、2:骑行
    public int id;
    public String end_time;
    public String start_time;
    public int is_show_time;// 0： 1: // 活动报名结束文案 报名时间
    public String jumpurl;// 旧数据跳转使用
    public int skip_type;//0表示旧版本 1表示新版本

    public int is_show_activity_type_new;// 是否使用newactivitytype
    public String show_activity_type_new;// 新的活动标签，可能包含结束时间

    /**
     * Builds a placeholder holding only activity_type, so every other field keeps its default of 0
     * or null.
     */
    public MyActivityBean(int activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Sets only the type, the logo and the old-style jumpurl, so skip_type stays 0 and the other
     * fields keep their defaults.
     */
    public MyActivityBean(int activity_type, String logo, String jumpurl) {
        this.activity_type = activity_type;
        this.logo = logo;
        this.jumpurl = jumpurl;
    }
}
