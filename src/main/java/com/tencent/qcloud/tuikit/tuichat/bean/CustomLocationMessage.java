/*
 * Location card payload read from custom message JSON; businessID starts with a fixed tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * 自定义消息 地址卡片消息
 */
public class CustomLocationMessage implements Serializable {
    public String businessID = "location_card_message";
    public String text;
    public String location_info;
}
