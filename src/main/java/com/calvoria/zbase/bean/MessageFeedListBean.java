/*
 * Pairs a content string with an int source code.
 */
package com.calvoria.zbase.bean;

public class MessageFeedListBean {

    public String content;
    public int source;
}
