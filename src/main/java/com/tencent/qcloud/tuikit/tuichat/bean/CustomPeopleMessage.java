/*
 * People card payload read from custom message JSON; businessID starts with a fixed tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * 自定义消息 名片卡片消息
 */
public class CustomPeopleMessage implements Serializable {
    public String businessID = "people_card_message";
    public String text;
    public String people_info;
}
