/*
 * Assessment target with packet type, title, introduction, pool size, today's packet counts, join
 * count, done flag and a RunRedPacketChildBean list.
 */
package com.calvoria.home.train.main.today.bean;

import com.calvoria.zbase.bean.RunRedPacketChildBean;

import java.util.List;

public class RungroupTargetBean {
    public int packet_type;//1每日首次点赞/关注/评论/发送朋友圈 2每人每天仅限1红包/人
    public String title;
    public String introduce;
    public int pool;
    public int today_packet_num;
    public int today_get_packet_num;
    public int join_num;
    public int challenge_is_done;
    public List<RunRedPacketChildBean> list;
}
