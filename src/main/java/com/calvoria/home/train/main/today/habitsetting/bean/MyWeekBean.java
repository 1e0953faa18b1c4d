/*
 * Pairs a display name with an int state, as in the sample below.
 */
package com.calvoria.home.train.main.today.habitsetting.bean;

public class MyWeekBean {
    /**
     * state : 1
     * name : 周一
     */

    public int    state;
    public String name;
}
