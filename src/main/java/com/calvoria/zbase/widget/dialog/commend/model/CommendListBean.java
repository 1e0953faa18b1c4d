/*
 * One comment row as held by the list. CommendDialogViewHolder reads it to pick what to show:
 * reply_delete and reply_content drive the reply box, like_num and like_status drive the count and
 * icon, and uid is compared with the adapter's author uid. The example values in the comment show
 * the field names, with empty reply fields and zero ids when there is no reply.
 */
package com.calvoria.zbase.widget.dialog.commend.model;

public class CommendListBean {

    /**
     * content : 评论回复内容来挺好1723
     * create_time : 2020-02-10 20:00
     * did : 27
     * id : 16
     * like_num : 10
     * like_status : 0
     * reply_content :
     * reply_delete : 0
     * reply_rid : 0
     * reply_uid : 0
     * reply_username :
     * uid : 2115
     */

    private String content;
    private String create_time;
    private int did;
    /**
     * Passed to GlideUtils as the avatar source, and a fallback image is set for it.
     */
    private String face;
    private int id;
    /**
     * A value of at least 100 on the first adapter row shows the hot badge.
     */
    private int like_num;
    /**
     * Only 1 selects the liked icon.
     */
    private int like_status;
    private String reply_content;
    /**
     * A value of 1 shows the reply box as deleted, whatever reply_content holds.
     */
    private int reply_delete;
    private int reply_rid;
    private int reply_uid;
    private String reply_username;
    /**
     * Compared with the adapter's uid to mark the author's own comments.
     */
    private int uid;
    private String username;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDid() {
        return did;
    }

    public String getFace() {
        return face;
    }

    public int getId() {
        return id;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public String getReply_content() {
        return reply_content;
    }

    public int getReply_delete() {
        return reply_delete;
    }

    public int getReply_rid() {
        return reply_rid;
    }

    public int getReply_uid() {
        return reply_uid;
    }

    public String getReply_username() {
        return reply_username;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_delete(int reply_delete) {
        this.reply_delete = reply_delete;
    }

    public void setReply_rid(int reply_rid) {
        this.reply_rid = reply_rid;
    }

    public void setReply_uid(int reply_uid) {
        this.reply_uid = reply_uid;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
