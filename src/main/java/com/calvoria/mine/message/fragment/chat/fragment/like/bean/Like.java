/*
 * Plain data holder for one like notification: the sender's id, avatar, name and time, the text,
 * an optional image, a referenced id and two int markers. Values arrive only through the setters,
 * with no checks, so unset ones stay 0 or null. LikeViewHolder reads the name, avatar, time,
 * content and image to fill a row, and the whole object is what OnHeadCilckListener receives.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.bean;

/**
 * des:点赞/赞了封bean
 */
public class Like {

    private int from_uid;
    private String from_uid_face;
    private String from_uid_uname;
    private String from_time;
    private String content;
    /**
     * Both content and context are kept, but the row shows only content.
     */
    private String context;
    private int refer_id;
    private String dynamic_img;
    private int is_read;
    private int is_video;

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_uid_face() {
        return from_uid_face;
    }

    public void setFrom_uid_face(String from_uid_face) {
        this.from_uid_face = from_uid_face;
    }

    public String getFrom_uid_uname() {
        return from_uid_uname;
    }

    public void setFrom_uid_uname(String from_uid_uname) {
        this.from_uid_uname = from_uid_uname;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getRefer_id() {
        return refer_id;
    }

    public void setRefer_id(int refer_id) {
        this.refer_id = refer_id;
    }

    /**
     * The image accessors are named getImg and setImg, but they read and write the dynamic_img
     * field.
     */
    public String getImg() {
        return dynamic_img;
    }

    public void setImg(String img) {
        this.dynamic_img = img;
    }
}
