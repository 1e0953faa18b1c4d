/*
 * Holds two public ints, and type starts at 0 unless a caller sets it.
 */
package com.calvoria.zbase.bean;

/**
 * 当游戏通过web回传数据后，需要通知H5刷新页面，抽奖使用
 */
public class H5RefreshBean {
    public int type = 0;//1是抽奖操作
    public int activity_id;
}
