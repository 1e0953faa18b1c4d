/*
 * Carries one fan record from the fansData request as plain fields, with getters and setters that
 * do no checking.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.bean;

import com.calvoria.zbase.base.BaseBean;

public class Fans implements BaseBean {
    private String context;
    /**
     * Display string shown as-is in the row, with no parsing or formatting.
     */
    private String from_time;
    private int from_uid;
    /**
     * Avatar address passed straight to FrescoUtil.load for the row image.
     */
    private String from_uid_face;
    private String from_uid_uname;
    /**
     * Relationship code read by FansVeiwHolder. Codes 0 and 3 draw the follow button unfollowed,
     * and 1 and 2 draw it followed, with 2 getting its own label. Other values leave the button
     * style untouched.
     */
    private int is_friend;
    private int is_read;

    public String getContext() {
        return this.context;
    }

    public String getFrom_time() {
        return this.from_time;
    }

    public int getFrom_uid() {
        return this.from_uid;
    }

    public String getFrom_uid_face() {
        return this.from_uid_face;
    }

    public String getFrom_uid_uname() {
        return this.from_uid_uname;
    }

    public int getIs_friend() {
        return this.is_friend;
    }

    public int getIs_read() {
        return this.is_read;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_uid_face(String from_uid_face) {
        this.from_uid_face = from_uid_face;
    }

    public void setFrom_uid_uname(String from_uid_uname) {
        this.from_uid_uname = from_uid_uname;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
