package com.calvoria.zbase.bean;

/**
 * 显示俱乐部我要打卡（或者）分享动画
 */
public class ShowClubDakaAnimaEventBus {
}
