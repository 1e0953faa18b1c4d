package com.calvoria.zbase.bean;

/**
 * One child condition of a red packet. The default state 0 is neither 1 nor 2.
 */
public class RunRedPacketChildBean {

    /**
     * 标题
     */
    public String title;
    /**
     * 状态，1 已完成 2 未完成
     */
    public int state;
}
