package com.yolanda.health.qnblesdk.bean;

/**
 * A notice shown on the band; type 1 sms, 2 wechat, 3 qq, 0 other.
 */
public class QNRemindMsg {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "QNRemindMsg{" + "type=" + type + ", content=" + content + "}";
    }
}
