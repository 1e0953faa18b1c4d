/*
 * Holds one conversation row: the avatar, the latest time, the last sender's name and the latest
 * content, all set by the constructor.
 */
package com.calvoria.mine.message.main.model;

public class MessageBean {

    // 头像
    public String head;
    // 最新时间
    public String time;
    // 最后一个人名
    public String name;
    // 最新内容
    public String content;

    public MessageBean(String head, String time, String name, String content) {
        this.head = head;
        this.time = time;
        this.name = name;
        this.content = content;
    }
}
