/*
 * Holds the text typed in the comment input, plus an optional reply name that stays null until
 * setReply_name is called.
 */
package com.calvoria.zbase.widget.dialog.commend.input;

public class CommendInputBean {
    private String content;
    private String reply_name;

    public CommendInputBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }
}
