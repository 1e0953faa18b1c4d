/*
 * Holds four int counters and a list of strings behind plain getters and setters, with no
 * validation. getShare_list returns the stored list and setShare_list keeps the caller's list, so
 * a change made through either reference shows up in the bean. The list stays null until set.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ShareHistoryHabitBean {

    private int capacity;
    private int get_up_time;
    private int habit_day;
    private int train_length;
    private List<String> share_list;

    public int getCapacity() {
        return capacity;
    }

    public int getGet_up_time() {
        return get_up_time;
    }

    public int getHabit_day() {
        return habit_day;
    }

    public List<String> getShare_list() {
        return share_list;
    }

    public int getTrain_length() {
        return train_length;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setGet_up_time(int get_up_time) {
        this.get_up_time = get_up_time;
    }

    public void setHabit_day(int habit_day) {
        this.habit_day = habit_day;
    }

    public void setShare_list(List<String> share_list) {
        this.share_list = share_list;
    }

    public void setTrain_length(int train_length) {
        this.train_length = train_length;
    }
}
