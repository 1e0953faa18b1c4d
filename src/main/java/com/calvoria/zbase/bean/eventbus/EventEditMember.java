/*
 * Carries one int level, set by the sole constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventEditMember {
    public int level;

    public EventEditMember(int level) {
        this.level = level;
    }
}
