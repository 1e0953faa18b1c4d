/*
 * Carries one boolean, start, fixed by the constructor but left publicly writable.
 */
package com.calvoria.zbase.bean.eventbus;

public class BufferingEvent {
    public boolean start;

    public BufferingEvent(boolean start) {
        this.start = start;
    }
}
