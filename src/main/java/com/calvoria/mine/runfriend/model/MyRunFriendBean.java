/*
 * Holds one run-friend entry as parsed from the list request: user id, attention status, face
 * value and username. The view holder reads attention status values 0 to 3 to choose how the
 * follow button looks.
 */
package com.calvoria.mine.runfriend.model;

import com.calvoria.zbase.base.BaseBean;

public class MyRunFriendBean implements BaseBean {

    private int uid;
    private int attention_status;
    private String face;
    private String username;

    public int getAttention_status() {
        return attention_status;
    }

    public String getFace() {
        return face;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
