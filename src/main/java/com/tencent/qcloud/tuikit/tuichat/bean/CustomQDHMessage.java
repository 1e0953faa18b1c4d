/*
 * QDH card payload read from custom message JSON; businessID starts with a fixed tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * 自定义消息 轻动会卡片消息
 */
public class CustomQDHMessage implements Serializable {
    public String businessID = "qdh_card_message";
    public String text;
    public String qdh_info;
}
