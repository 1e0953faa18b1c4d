/*
 * Holds one boolean, flg, passed in by the sender at construction.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventSelectCourseFragment {
    public boolean flg;

    public EventSelectCourseFragment(boolean flg) {
        this.flg = flg;
    }
}
