/*
 * One assessment card: its award state and type, two title and description pairs, progress against
 * target and maximum progress, red-packet settings, and nested lists of parent and target beans.
 */
package com.calvoria.home.train.main.today.bean;

import com.calvoria.zbase.bean.RunRedPacketParentBean;

import java.util.List;

public class KaoheCard {
    public int state;//0 不能领奖 1未领奖 2已领取
    public int type;//0百步挑战 1跑出个未来
    public String title1;
    public String desc1;
    public String title2;
    public String desc2;
    public int assessment_id;
    public int progress;
    public int target;
    public int times;
    public String source_arr;//用户小队
    public List<RunRedPacketParentBean> parents;
    public int maxprogress;//百步最大进度
    public int standard_times;
    public int is_send_red_packet;
    public int send_packet_time;
    public String assessment_name;
    public List<RungroupTargetBean> assessment_target_info;
}
