package com.calvoria.zbase.bean;

import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopListBean;

import java.util.List;

        //sport_type 0其他1减脂,2运动
        //difficulty 0不设置,1初级2中级3高级
        //total_number总人数
        //today_number今日参与数
        //total_work_time累计参加时间
        //today_work_time今日参加时间
        //total_count累计训练时间
        //today_count今日训练时间
        //fit_sex是否匹配性别(0女1男)
        //bg_color渐变颜色只有一个表示纯色
        //course_length课程时长
        //screen适合机型

public class HomeModuleListBean {
    /**
     * Public fields and no constructor: ints start at 0, while strings, lists and nested beans
     * start as null.
     */
    public String refuse_msg;
    public String title;
    public String calorie_section;
    public int audit_status;
    public int is_top;//是否是最新,0 1是显示,是否展示取决于时间
    public int is_curriculum_index;//专辑类型,0普通,1推荐
    public int module_type;
    public int screen;
    public String bg_color;//背景碘颜色
    public int id;
    public String frequency;//频次
    public String xcx_path;
    public String xcx_code;
    public String logo_url;//专辑，瑜伽这些的 封面图
    public String path;//跳转页面
    public String brief;//sub_header简介
    public int course_length;//课程时长
    public int total_count;//累计训练时间
    /**
     * Text, separate from the int difficulty field; nothing here keeps the two in step.
     */
    public String difficulty_level;//难度等级
    /**
     * A string holding 0 or 1, while fit_sex is an int that also allows 2 for all; compare mark as
     * text, not as a number.
     */
    public String mark;//适合性别 0适合女性 1适合男性
    public int participate_num;//累计参与数
    public int total_number;//总人数

    public int total_work_time;//累计参与
    public String img;
    public String logo;
    public String habit_recommend_img;
    public String introduce_url;    //专辑  简介页链接(详情展示用H5)
    public String detail_logo_url;  //专辑  简介页背景图
    public int fit_sex;//适孕性别  0女  1男  2全部
    public int gold;//单价(金额),少转换为分
    public int consume_calori;//多少卡路里积分泡
    public int calories;
    public ActiveCommonListBean activity_info;
    public List<TaskRewardPopListBean> list;
    public int joinuser;
    public int join_num;

    public String instrument;//锻炼器材

    public String height;
    public int step;
    public int difficulty;//  器械健身
    public String width;
    public HomeStepResBean homeStepResBean;
    public HomeStepCustomBean customBean;
    public int today_number;
    public String created_at;
    public String updated_at;

    public int is_index;
    public int today_work_time;
    public int today_count;
    public int status;
    public int type;
    public int user_id;

    public String banned_times;//普拉提专用,可禁用次数
    public int duration;
    public int integral;//积分

    /**
     * Uses the same codes as jump_type in HomeModuleResultBean.
     */
    public int jump_type;//跳转类型 0无 1普通页面2问卷3活动列表4动漫列表页
    public int sport_type;//运动类型0其他1减脂,2运动

    public int sort;
    public int is_delete;
    public int deleted_at;
}
