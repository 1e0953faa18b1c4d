/*
 * Holds one private message as returned by the chat list request, with a plain getter and setter
 * for each field. The view holder reads the sender, time, context and reply fields to draw a row,
 * and the presenter sends from_uid, report_content and refer_id back when reporting the sender.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean;

import com.calvoria.zbase.base.BaseBean;

/**
 * 私信实体类
 */

public class PrivateMessage implements BaseBean {
    /**
     * Main message text, shown as the body for reply type 1 and in the report slot for type 2.
     */
    private String context;
    private String from_time;
    /**
     * Sent as other_uid when this message's sender is reported.
     */
    private String from_uid;
    private String from_uid_face;
    private String from_uid_uname;
    private int is_read;// 是否已读
    private int message_id;
    /**
     * Passed unchanged as refer_id in the report request.
     */
    private String refer_id;
    /**
     * Reply text, used as the row body only when reply_type is 2.
     */
    private String reply_context;
    /**
     * Chooses how the view holder fills the row; 1 and 2 are the values it handles.
     */
    private int reply_type;
    /**
     * Sent as the context field of the report request and not used when drawing a row.
     */
    private String report_content;

    public String getContext() {
        return context;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_uid_face() {
        return from_uid_face;
    }

    public String getFrom_uid_uname() {
        return from_uid_uname;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getRefer_id() {
        return refer_id;
    }

    public String getReply_context() {
        return reply_context;
    }

    public int getReply_type() {
        return reply_type;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_uid_face(String from_uid_face) {
        this.from_uid_face = from_uid_face;
    }

    public void setFrom_uid_uname(String from_uid_uname) {
        this.from_uid_uname = from_uid_uname;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setRefer_id(String refer_id) {
        this.refer_id = refer_id;
    }

    public void setReply_context(String reply_context) {
        this.reply_context = reply_context;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }
}
