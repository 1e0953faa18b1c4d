package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Gson fills fields by exact name, so renaming any field breaks parsing of its key.
 * starttime/endtime and start_time/end_time are separate keys, each filled on its own.
 */
public class IMClubActiveBean {
    public int id;
    public int activity_id; // 活动id
    public String logo; // 轻动会logo
    public String title; // 轻动会标题
    public String club_name; //轻动会名称
    public String club_logo; //轻动会logo
    public int club_id; //轻动会id
    public int starttime; //轻动会开始时间
    public int endtime; //轻动会结束时间
    public int start_time;
    public int end_time;
    public int service_time; //服务器时间
    public String address; // 轻动会地址
    public String bird_preferential;
    public String ms_preferential;
    public int activity_type; //1线下 5线上
    public String levels; //影响状态
    public int style_theme; //活动主题 1-9
    public int stimulate_pid; //邀请人
    public int open_stimulate; //只有团长 才有二维码
    public int is_station; //是否驻场云玩  1->驻场云玩
    public int is_top; //1 置顶
    public int lucky_more; //1->更多操作
    public int stimulate_type; // 1->联系客服
    public int open_candidate; ///1 报名候选人
    public int wantuser; //1 在哪儿 2面基 9报名
    public int is_join; //1 已报名
    public int status; //状态
    public int apply_endtime; //报名结束 0否,1是
    public int apply_user_count; //报名人数
    public int dist_end_time; //几时分秒
    public int distance; //距离 3公里
    public int woman_count; // 多少报名女
    public int man_count; //多少报名男
    public int lucky_num; //幸运餐
    public int is_special_lucky;//是否特幸
    public int is_special_lucky_open_status;//是否邀请特幸
    public int lucky_price;//人气幸运价格
    public int show_apply_user; //评估页面头像
    public int group_pay_type; //多人团付类型  1->选人 2->竞价
    public String group_pay_use_time; //竞价使用时间
    public int is_discount_pay; //i是否开启买单 1是
    public int group_pay_start_status; //是否群付开启 大于0竞价中
    public int apply_user; //报名用户
    public String avg_price; //人均价格
    public int paytype;  //付费类型 1 今天生效
    public String type_name; //约玩分类名称
    public int aa_status; //1 AA
    public String original_price; //原价
    public int new_status; //1 更新
    public String discount_money; //折扣价
    /**
     * Starts as true. Gson keeps this value when the key is absent from the JSON.
     */
    public boolean selected = true;//是否选中了多人平分
    public boolean needPlayVideo;//是否需要播放视频
    public String video_url; //约玩视频
    public int group_count; //群付人数
    public int created;
    /**
     * Starts as false, like any boolean, when the key is absent.
     */
    public boolean heJiSelected; //是否点击了和价优惠
    public int aa_order_status;  //1平分群付 2选人群付
}
