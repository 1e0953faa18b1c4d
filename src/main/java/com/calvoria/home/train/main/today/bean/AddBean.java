/*
 * Habit entry with id, name and three int settings, used by AllHabitBean's add list.
 */
package com.calvoria.home.train.main.today.bean;

public class AddBean {
    public int id;
    public String name;
    public int remind_setting;
    public int show_setting;
    public int push_setting;
}
