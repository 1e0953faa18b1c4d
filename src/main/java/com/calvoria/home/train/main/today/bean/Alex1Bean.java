/*
 * Per-week status entry with a Unix time, held in HabitBean's alex_1 list.
 */
package com.calvoria.home.train.main.today.bean;

public class Alex1Bean {
    public String week;
    public int status;
    public int unix_time;
}
