package com.calvoria.zbase.bean;

/**
 * 系统里面未读消息个数
 */
public class SystemUnReadNumBean {

    /**
     * This is one total across the three kinds of system messages, not split by kind.
     */
    public int count;  //系统里面 表扬/获赞/新粉丝 总的条数
}
