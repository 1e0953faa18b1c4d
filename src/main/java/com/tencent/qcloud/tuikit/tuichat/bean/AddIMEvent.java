/*
 * Event that carries the id of a user to start a one-to-one chat with.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 向某人发起单聊
 */
public class AddIMEvent {
    public String to_user_id; //用户id

    public AddIMEvent(String to_user_id) {
        this.to_user_id = to_user_id;
    }
}
