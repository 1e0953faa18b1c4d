/*
 * Pairs an int topic id with its text as a BaseBean. Its only constructor takes both values.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.base.BaseBean;

public class DynamicTopic implements BaseBean {
    public int topic_id;
    public String topic_content;

    public DynamicTopic(int topic_id, String topic_content) {
        this.topic_id = topic_id;
        this.topic_content = topic_content;
    }
}
