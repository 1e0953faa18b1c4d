package com.calvoria.zbase.bean;

/**
 * Share codes are compared by number. SHARE_SAME_STYLE is 7 and SHARE_SAME is 10, so keep every
 * value distinct even where the labels match.
 */
public class ShareType {
    public static final int SHARE_COURSE = 1;//分享课程
    public static final int SHARE_CHALLENGE_GET_UP_EARLY = 2;//分享 早起挑战
    public static final int SHARE_CHALLENGE_SLEEP_EARLY = 3;//分享 早睡挑战
    public static final int SHARE_CHALLENGE_STEEP = 4;//分享 步数挑战
    public static final int SHARE_DYNAMIC = 5;//分享 运动动态
    public static final int SHARE_HOME_PAGE = 6;//分享 个人主页
    public static final int SHARE_SAME_STYLE = 7;//分享 同款

    public static final int SHARE_RANKING = 8;//分享 排行榜
    public static final int SHARE_INVITATION = 9;//分享 邀请
    public static final int SHARE_SAME = 10;//分享 同款
    public static final int SHARE_ACTIVITIES = 11;//分享 活动
    public static final int SHARE_RUN_GROUP = 12;//分享 跑团
}
