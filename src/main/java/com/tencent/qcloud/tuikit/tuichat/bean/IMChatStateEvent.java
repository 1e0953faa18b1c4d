/*
 * Event that carries a single user id, set when it is constructed.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 注册腾讯单聊/群聊对话界面
 */
public class IMChatStateEvent {
    public String to_user_id; //用户id

    public IMChatStateEvent(String to_user_id) {
        this.to_user_id = to_user_id;
    }
}
