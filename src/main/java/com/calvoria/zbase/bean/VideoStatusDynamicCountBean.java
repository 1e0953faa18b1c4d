/*
 * Has the same four public int fields as VideoStatusCountBean, held in a separate type.
 */
package com.calvoria.zbase.bean;

/**
 * 获取当前是否显示动态推荐
 */
public class VideoStatusDynamicCountBean {
    public int num;
    public int position;
    public int status;
    public int type;
}
