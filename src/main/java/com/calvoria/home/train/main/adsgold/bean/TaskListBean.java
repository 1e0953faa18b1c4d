/*
 * Plain data holder for one cumulative task entry in the task list of the gold-info response.
 */
package com.calvoria.home.train.main.adsgold.bean;

public class TaskListBean {
    public int count;
    public int reward_num;
    public int days;
    public int is_receive;//0未领取，1领取   进度未到，显示这个
    public int adv_num;//观看广告次数
    public int special_num;//观看特殊广告次数（点击下载）
    public int reward_type;
}
