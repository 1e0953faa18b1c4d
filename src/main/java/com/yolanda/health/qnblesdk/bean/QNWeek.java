/*
 * Holds seven independent weekday flags that can only be written one by one through setters. They
 * are read back only as a packed bitmask through toBits.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * The weekdays an alarm repeats on.
 */
public class QNWeek {
    private boolean mon;
    private boolean tues;
    private boolean wed;
    private boolean thur;
    private boolean fri;
    private boolean sat;
    private boolean sun;

    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public void setTues(boolean tues) {
        this.tues = tues;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    public void setThur(boolean thur) {
        this.thur = thur;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    /** One bit per day, Monday in bit 0 up to Sunday in bit 6. */
    public int toBits() {
        // Array order fixes each day's bit position, so reordering this list changes the mask.
        boolean[] days = {mon, tues, wed, thur, fri, sat, sun};
        int bits = 0;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                // Worked example: mon, wed and sun set gives bits 0, 2 and 6, so 1 + 4 + 64 = 69.
                // All days give 127 and no days give 0.
                bits |= 1 << i;
            }
        }
        return bits;
    }
}
