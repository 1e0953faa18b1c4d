/*
 * Bundles a finished run, challenge or activity result for display. It holds type and state codes,
 * two title and description pairs, progress against maxprogress and target, two
 * RunRedPacketParentBean lists, and assessment details.
 */
package com.calvoria.zbase.bean;

import java.util.List;

/**
 * 跑步，竞赛结束，挑战完成，活动结束使用bean
 */
public class RunOverBean {

    /**
     * 挑战类型
     */
    public int type;
    /**
     * 状态 1 进行中 2已完成 3未完成
     */
    public int state;

    public int send_status;

    public String title1;
    public String title2;
    public String desc1;
    public String desc2;

    public int progress;
    public int maxprogress;

    public List<RunRedPacketParentBean> parents;

    public List<RunRedPacketParentBean> list;

    public int assessment_id;
    public int assessment_is_ok;
    public String assessment_name;
    public int assessment_start_time;
    public int assessment_send_status;

    public int target;//目标值

}
