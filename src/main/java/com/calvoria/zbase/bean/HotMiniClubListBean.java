/*
 * Public-field model of one club list row with no methods. It mixes data fields with flags such as
 * isAd, isHeader and several hide fields, and holds an ad bean beside the club data. It nests a
 * list of IndexActivityDTO, an OpenIngDTO, and lists of goods and activity beans.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HotMiniClubListBean {

/**
 * Starts at 2 in every instance unless code reassigns it, while the other ints start at 0.
 */
public int dataType=2;
public boolean isAd;
public ActiveADBean adBean;
//代表是否是猜您喜欢
public boolean isRecommendTip;

public int id;


public int type;
public String lon;//经度
public int is_join;
public String nearStr;
public String lat;//纬度
public String notice;
public String desc;//俱乐部描述
public String name;

//是否隐藏日期
public boolean hideDate;
public boolean hideLine;

public String address;//俱乐部地址
public String contact_phone;//电话
public boolean isFilter;

public String do_start_time;//开始营业时间
public String do_end_time;//歇业时间

public String created;//添加日期

public String dateStr;
public List<ClubNewGoodsBean.ClubNewGoodsListBean> goods_info;
public String prov;//省
public String area;//区域
public String city;//市
public String logo;//头像
public int status;
public String do_week;

public boolean hideNear;
public boolean hideDaziFilter;
public boolean hideDistance;
public boolean hideType;
public boolean hideSort;
public String user_name;
public float jl;

public int user_id;//用户id
public int is_reserve;
public String tipStr;
public List<IndexActivityDTO> index_activity;// 活动列表

public List<String> piclist;
public List<String> type_name;

public List<MiniClubActiveListBean>  activity_info;
public int activity_count;
public HotMiniClubListBean.OpenIngDTO open_ing;

public int user_count;

public int tag;
public String venue_tab_name;
public boolean isHeader;
public int sortType;




/**
 * Activity summary that keeps prices as Strings and preferential amounts as doubles.
 */
public static class IndexActivityDTO {

    public String title;
    public String logo;
    public int endtime;
    public int starttime;
    public String original_price;
    public String avg_price;
    public int group_pay_status;
    public double ms_preferential;
    public double bird_preferential;
    public int id;
    public int sort_status;
    public int sort_time;
    public int group_pay_type;
    public int apply_starttime;
    public int apply_endtime;

}

public static class OpenIngDTO {
    /**
     * do_status : 1
     * do_str : 营业中
     * do_time_str : 00:00-23:59
     */

    public int do_status;
    public String do_str;
    public String do_time_str;
}
}
