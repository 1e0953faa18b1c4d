/*
 * Pairs a topic title with its id; the constructor sets both, and both remain public.
 */
package com.calvoria.zbase.bean;

/**
 * 动态的话题
 */
public class TopicTitleBean {
    public String title; //话题名称
    public int topicId;

    public TopicTitleBean(String title, int topicId) {
        this.title = title;
        this.topicId = topicId;
    }
}
