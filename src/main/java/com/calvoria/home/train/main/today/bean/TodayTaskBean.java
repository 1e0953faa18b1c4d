package com.calvoria.home.train.main.today.bean;

public class TodayTaskBean {
    public int id;
    public String task_name;
    public int task_id;
    public String task_description;
    public int task_action;//任务完成： 1步数 2签到 3心率 4执行版签到 5阅读
    public int finish_status;//    {"0":"未完成","1":"完成"},
    public int reward_amount;
    public int reward_type;//奖励类型 1签到 2心率 3跑出个未来。。。
    /**
     * TodayTaskViewHolder offers pickup only while finish_status is 1 and this is 0.
     */
    public int pick_status;
    public String jump_url;
    public int gold_amount;
    public int gold_switch;
    public String task_logo;
}
