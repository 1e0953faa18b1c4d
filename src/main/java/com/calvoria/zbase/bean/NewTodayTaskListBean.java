package com.calvoria.zbase.bean;

import java.util.List;

/**
 * One task row with reward and claim state. pick_status runs 0 to 3 and multi_status 0 to 2 as
 * noted beside them. multi is a plain int, e.g. 3600 in the sample.
 */
public class NewTodayTaskListBean {

    /**
     * reward_amount : 1000
     * reward_type : 3
     * task_action : 20
     * multi : 3600
     * finish_status : 0
     * gold_switch : 0
     */

    public int reward_amount;
    public int pick_status;//领取状态:0 - 不可领取 ;1 - 可领取 ;2 - 已领取;3 - 已送完

    public int reward_type;

    public int task_action;

    public int multi;

    public int finish_status;

    public int gold_switch;

    public int gold_amount;

    public String task_name;
    public String task_comment;

    public int id;

    public int task_id;

    public String task_description;
    public String task_tag;//*任务标签

    public int max_pick;//最大发放个数

    public int today_pick;//今日已领取

    public int today_remain_pick;//今日剩余领取

    public int multi_status;//多倍奖励状态:1 - 可领取 ;2 - 已领取;0-不存在

    public String jump_url;//跳转网址;

    public List<TodayTaskInviteUserBean> user_list;//参与邀请得金币的
    public int count_down_seconds;//用于客户端的倒计时

    public int bonus;//用于任务助手界面显示时间

    public int videoCurrent;//用于视频断点续传
    public int hit_value;//脚数
    public int user_today_step;//当前走的步数

}
