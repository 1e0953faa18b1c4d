/*
 * Carries one position int; negative values are not rejected.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventHomePosition {
    public int position;

    public EventHomePosition(int position) {
        this.position = position;
    }
}
