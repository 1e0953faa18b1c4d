/*
 * Payload of a successful followUser call, handed to the view through followSucess with the tapped
 * row's position. Both fields are plain ints with no checks.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.bean;

import com.calvoria.zbase.base.BaseBean;

public class FollowBean implements BaseBean {
    private int attention_status;
    private int res;
    public int getAttention_status() {
        return attention_status;
    }

    public int getRes() {
        return res;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
