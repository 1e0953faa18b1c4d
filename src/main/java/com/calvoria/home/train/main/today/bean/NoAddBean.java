/*
 * Same fields as AddBean, used for AllHabitBean's no_add list.
 */
package com.calvoria.home.train.main.today.bean;

public class NoAddBean {
    public int id;
    public String name;
    public int remind_setting;
    public int show_setting;
    public int push_setting;
}
