/*
 * Click event for a custom message, pairing an int type code with an untyped data object.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 腾讯单聊自定义消息点击事件
 */
public class IMCustomMessageClickEvent {
    public int type; // 自定义消息类型
    public Object obj; // 传递数据源

    public IMCustomMessageClickEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
