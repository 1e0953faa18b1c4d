package com.calvoria.zbase.widget.dialog;

/**
 * The text of a private message typed in SendDialog.
 */
public class PrivateMessageContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
