/*
 * One red-packet entry that groups RunRedPacketChildBean items under a type, state and title. It
 * also carries the packet id, type, name, bonus, sent flag, and total and already strings.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class RunRedPacketParentBean {

    public List<RunRedPacketChildBean> list;
    public int type;
    /**
     * 标题
     */
    public String title;
    public int state;
    public String desc;
    /**
     * 挑战子条件，对应点开红包详情里的“挑战子条件”
     */
    public int challenge_type;

    public int packet_id;
    public int packet_type;
    public String packet_name;
    public int packet_bonus;
    public int is_send;
    public String name;
    public String total;
    public String already;
}
