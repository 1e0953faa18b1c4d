/*
 * Holds one invited friend's avatar string as its only public field.
 */
package com.calvoria.zbase.bean;

/**
 * 今日打卡任务中邀请好友
 */
public class TodayTaskInviteUserBean {

    public String face;        //用户头像
}
