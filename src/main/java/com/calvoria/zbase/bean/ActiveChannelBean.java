package com.calvoria.zbase.bean;

/**
 * id uses the same numbering as ActiveADBean.channel_type.
 */
public class ActiveChannelBean {
    public int id;//频道id 0全部 -1会员  大于1其他
    public String name;
    public int can_drag;//是否可拖拽 0否 1是
}
