/*
 * Holds just an int message type, set through the constructor.
 */
package com.calvoria.zbase.bean;

public class JPushMessageBean {


    public JPushMessageBean(int type) {
        this.type = type;
    }

    // 消息类型
    public int type;
}
