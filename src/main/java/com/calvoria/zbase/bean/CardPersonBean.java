/*
 * Holds one person-card entry as public fields with no logic. Profile, follow and pick data share
 * the object with display-only fields: hide flags, the header, ad and filter markers, an
 * ActiveADBean, and filter data such as picList and picIndex. These last fields are plain
 * booleans, references and ints that stay false, null or 0 until a caller sets them, except
 * dataType, which every new instance starts at 3. Nested data comes through OneClubInfoBean,
 * MiniClubActiveListBean, CardPersonDynamicBean lists and VipInfoBean.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class CardPersonBean {

    public String area;
    public String type_name;
    public String logo;
    public int age;
    public int is_real_avatar;
    public int is_face_check;
    public String gender;
    public int user_id;
    public int status;
    public int is_follow;
    public int is_follow_you;
    public int is_pick;
    public int is_pick_you;
    public int pick_type;
    public int together_pay; //返回1时，同意返回 2拒绝1实时AA
    public String prov;
    public String city;
    public int height;
    public int is_one_club;//是否有一区一俱乐部 0是不显示，1是显示
    public OneClubInfoBean is_one_club_info; // 一区一俱乐部返回的数据
    public int is_one_activity;//是否有一区一活动 0是不显示，1是显示
    public OneClubInfoBean is_one_activity_info; // 一区一活动返回的数据

    public String venue_tab_name;
    /****************************************************好友名片接口返回数据********************************************/

    public int dataType = 3;

    public List<String> interests;
    public boolean hideDate;
    public boolean hideSort;
    public int activity_count;
    public MiniClubActiveListBean activity_info;
    public int pick_time;
    public boolean hideNear;
    public String message;
    public String image_list;
    public List<CardPersonDynamicBean> dynamic;
    public boolean isHeader;//是否有标题样式
    public boolean hideDaziFilter;//去掉大大赛选择

    //运动排行使用
    public double jl;

    //添加广告使用、添加头部筛选使用
    public boolean isAd;
    public boolean isFilter;

    //筛选使用
    public List<String> picList;//排序：头像>真实照片>语音。筛选：有头像、有照片、有语音
    public String nickname;
    public String constellation;
    public String university;
    public int picIndex = 0;

    //广告时刻试用
    public ActiveADBean adBean;

    public VipInfoBean vip_info;
}
