/*
 * Holds six int counters: like, fans, review, at, system and chat.
 */
package com.calvoria.zbase.bean;

public class MessageNumBean {

    public int like;
    public int fans;
    public int review;
    public int at;
    public int system;
    public int chat;

}
