/*
 * Detail of one habit: its settings plus nested data for several views. These are the weekly
 * alex_1 entries, the alex_2 capacity target, the alex_3 training entries and the red-packet
 * parent list. Company, rank, distance, money and number are kept as strings.
 */
package com.calvoria.home.train.main.today.bean;

import com.calvoria.home.train.train.bean.MyTrainBean;
import com.calvoria.zbase.bean.RunRedPacketParentBean;

import java.util.List;

public class HabitBean {

    public int id;
    public String name;
    public String title;
    public int remind_setting;
    public int push_setting;
    public int statistics;
    public int show_setting;
    public List<Alex1Bean> alex_1;
    public Alex2Bean alex_2;
    public String company;
    public String rank;
    public List<MyTrainBean> alex_3;
    public List<RunRedPacketParentBean> list;
    public String total_distance;
    public String money;
    public String number;
}
