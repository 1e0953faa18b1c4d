package com.calvoria.zbase.bean;

import java.util.List;

/**
 * Shared item type for activity lists. It holds server fields and list display flags in the same
 * object.
 */
public class ActiveCommonListBean {

    /**
     * dataType 数据类型 ActiveListDateTypeManager中
     */
    public int dataType = 1;

    public int company_id;
    public String company_name;
    public String title;
    public String logo;
    public String square_img;
    public String original_price;
    public String avg_price;
    public int start_time; //开始时间
    public int end_time;
    public String address;
    public int sign_user_count; //参加人数
    public int status;
    public int start_status;
    public int stop_status;
    public int is_delete;
    public int org_id;
    public int is_show_activity_type_new;//活动标签是否展示
    public String show_activity_type_new;//活动标签是否展示
    public String show_type_str;
    public int wantuser;
    public String xcx_path;
    public String xcx_code;
    public String xcx_yuanshi_code;
    public float jl;
    public String video_url;
    public int jumptype;
    public String jumpurl;

    //精彩活动邀请
    public ActiveCreateInfoBean created_info;

    //活动主状态
    public int aa_status; //1待发起 2拼团中 3拼团失败 4报名中 5已截止
    public int aa_order_status; //0小程序预览，1邀约成功，2邀约失败
    //1单次活动还未报名,2该活动已报名但活动未开始,3活动已经开始。目前用于日程中显示是否签到
    public int is_show_time;

    //100 单次活动列表 200多场活动列表 -1活动样式列表
    public int activity_type;

    //活动标签名称
    public String type_name;

    //1是 0否 多场活动是否已报名
    public int is_join;

    //活动已包含场次
    public int group_count;

    //0=单次活动，1=多场活动
    public int act_type;

    //多场已报名人数列表;
    public List<ActiveJoinUserInfoBean> sign_user_list;

    //活动样式id
    public int activity_id;

    /**
     * 活动样式使用
     */
    public int style_theme;//样式种类
    public String bg_color;//主题背景色

    //是否精彩活动邀请
    public int is_brz = 0;

    //是否显示底部线
    public boolean hideLine;

    //发布的多场活动任意场次已开始
    public int is_station;

    //推荐规则
    public String levels;

    //标签 零基础，兴趣，模板，老土
    public String mark;

    //场馆后缀
    public String venue_tab_name;

    //精彩活动邀请列表
    public List<ActiveCommonListBean> activity_list;

    /**
     * 刺激活动相关字段
     */
    public int open_stimulate;
    //刺激活动id
    public int stimulate_pid;
    //刺激活动类型
    public int stimulate_type;//2组队刺激  3拼团刺激
    //拼团人数
    public int group_pay_type;
    //支付时间
    public int paytype;//1即刻支付  2点击按钮支付
    //团队组成所需使用时间
    public String group_pay_use_time;//xx时xx分xx秒
    //开始状态
    public int group_pay_start_status;//>0倒计时  1即刻组建  2活动开始  3开始报名倒计时
    //结束时间
    public int apply_end_time; //sign_end_time + over_time
    //开始倒计时
    public int apply_start_time; //sign_start_time

    /**
     * 分区结束时间
     */
    public int dist_end_time;

    public int is_group; //是否已分组 1已分配站点 0未分配站点


    //刺激活动警告字段 1未生效 2已生效
    public int select_status;

    /**
     * 幸运活动相关字段
     */

    //娱乐活动类型 1是 0否
    public int is_special_lucky;

    //娱乐活动类型展开状态
    public int is_special_lucky_open_status;

    //中奖人数
    public int lucky_num;

    //奖品价格
    public int lucky_price;

    //后台隐藏随机抽奖数字 1显示 2隐藏
    public int lucky_more;
    /**
     * 首页搜索场馆进入详情留参使用
     * 1：原活动详情
     * 2：抽奖活动详情
     */
    public int service_time;

    /**
     * 驿站PK赛使用
     */
    //pk赛类型 1扫内 2扫外(来自地推)
    public int open_candidate;


    //广告
    public boolean isAd;
    /**
     * 广告标记 广告区域复杂
     * 1 商家 2广告 3轮播 4动态
     */
    public int adSource;
    /**
     * 瀑布流广告使用
     * id
     * jump_type
     * path
     * params
     * square_img
     * title
     * bg_color
     */
    public ActiveADBean adBean;

    public int is_top;//是否为置顶活动 1是 0否

    /**
     * app列表筛选数据结构
     */

    //距离
    public int sortType;//排序方法

    //搜索新俱乐部id
    public int club_id;

    //入馆
    public int notice_id; //通知训练id
    public int is_new_notice;

    //日历相关
    public String dateStr; //日历所属日期
    public String nearStr; //日历最近编辑展示文字1待编辑  2待开始
    public boolean isFilter; //时间段筛选判定
    public boolean isHeader; //分区标题
    /**
     * All hide flags default to false, so each element shows until a flag is set true.
     */
    public boolean hideDistance; //隐藏列表距离标签
    public boolean hideNear; //隐藏近期编辑文字
    public boolean hideSort; //隐藏时间筛选
    public boolean hideType; //隐藏活动类型筛选栏
    public boolean hideDaziFilter; //隐藏大字筛选栏
    public boolean hideDate; //隐藏日期文字
    public String recommendTip; //推荐说明

    //内部是否展开
    public boolean needPlayVideo;

    //截止报名显示
    public int show_apply_user;//0显示象 其他不显示
    public int man_count;
    public int woman_count;

    public int apply_user_count;//报名人数
}
