/*
 * Has no fields, so only its type can convey meaning to whoever receives it.
 */
package com.calvoria.zbase.bean;

/**
 * 删除红人专栏视频时，需要刷新页面
 */
public class TopicVideoDelRefreshBean {
    public TopicVideoDelRefreshBean() {
    }
}
