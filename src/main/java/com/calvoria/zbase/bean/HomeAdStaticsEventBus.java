/*
 * Event object carrying three int codes: source, notification type and an icon id to refresh. All
 * three are set by its constructor.
 */
package com.calvoria.zbase.bean;

/**
 * 广播给channel页面，修改首页数据
 */
public class HomeAdStaticsEventBus {
    public int from;//1表示来自首页列表，2来自广告
    public int type;//默认0是關注的通知,1是广场的通知
    public int p_ids;//需要刷新的图标

    public HomeAdStaticsEventBus(int from, int type, int p_ids) {
        this.from = from;
        this.type = type;
        this.p_ids = p_ids;
    }
}
