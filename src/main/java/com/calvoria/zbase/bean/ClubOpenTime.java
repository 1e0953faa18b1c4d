/*
 * Holds one weekday option: a week value, its display text, and whether it is checked.
 */
package com.calvoria.zbase.bean;

public class ClubOpenTime {

    public String week;
    public String weekStr;
    /**
     * Set through the constructor. The class has no other constructor, so every instance states
     * this flag.
     */
    public boolean checked;

    public ClubOpenTime(String week, String weekStr, boolean checked) {
        this.week = week;
        this.weekStr = weekStr;
        this.checked = checked;
    }
}
