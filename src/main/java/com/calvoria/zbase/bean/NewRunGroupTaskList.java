package com.calvoria.zbase.bean;

import java.util.List;

/**
 * One run-group task. task_list nests this same type. In the sample the nested entries carry only
 * progress fields such as is_compelete and is_receive, so other fields keep their defaults.
 */
public class NewRunGroupTaskList {


    /**
     * id : 29
     * ai_id : 119
     * teamId : 0
     * title : 测试跑临时计划2
     * type : 1
     * target : 1000
     * targetType : 1
     * valueRange : 1
     * advMultiple : 1
     * completeCount : 1
     * times : 1
     * logo :
     * sortKey : 0
     * source : 1
     * createdAt : 2019-06-25 12:39:42
     * timeType : 1
     * realEndTime : 0
     * sportType : 1
     * power : 60
     * gold : 0
     * goldMax : 0
     * calorieTop : 0
     * message :
     * whetherOneMinutes : 1
     * configId : 0
     * showStartTime : 1561479600
     * showEndTime : 1561564800
     * askThemeId : 0
     * task_list : [{"ai_id":119,"calorieTop":0,"complete_group_count":1,"createdAt":"2019-06-25 12:39:42","id":29,"is_compelete":1,"is_receive":0,"showEndTime":0,"showStartTime":0,"sportType":1,"target":1000,"targetType":1,"valueRange":1}]
     */

    public int id;
    public int ai_id;
    public int teamId;
    public String title;
    public int type;
    public int target;
    public int targetType;
    public int valueRange;
    public int advMultiple;
    public int completeCount;
    public int times;
    public String logo;
    public int sortKey;
    public int source;
    public String createdAt;
    public int timeType;
    public int sportType;
    public int power;
    public int gold;
    public int goldMax;
    public int calorieTop;
    public String message;
    public int whetherOneMinutes;
    public int configId;
    /**
     * showStartTime and showEndTime are ints, e.g. 1561479600 in the sample, while createdAt is
     * text.
     */
    public int showStartTime;
    public int showEndTime;
    public int askThemeId;
    public int company_user_task_switch;
    public int company_task_switch;
    /**
     * Spelling follows the JSON key in the sample; renaming the field breaks that match.
     */
    public int is_compelete;
    public int is_receive;
    public int complete_group_count;//连接正常结束时候进行的计数
    public List<NewRunGroupTaskList> task_list;
    public int integral;
    public int next_receive_time;//客户端倒计时


    public int receive_count;//收到的
    public int yet_receive_count ;//分享被领完
    public List<TodayTaskInviteUserBean> user_list;//参与邀请得金币的
    public RunGroupShareNews link_info;
    public int ai_module_type;//任务助手半程马拉松模块类型 1:半程配速 2:半程阶梯
}
