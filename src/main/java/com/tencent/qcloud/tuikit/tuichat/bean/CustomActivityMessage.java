/*
 * Activity card payload read from custom message JSON; businessID starts with a fixed tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * 自定义消息 约玩卡片消息
 */
public class CustomActivityMessage implements Serializable {
    public String businessID = "activity_card_message";
    public String text;
    public String activity_info;
}
