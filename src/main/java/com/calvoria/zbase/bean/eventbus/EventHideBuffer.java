/*
 * Wraps one isHide boolean supplied by the sender.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventHideBuffer {
    public boolean isHide;

    public EventHideBuffer(boolean isHide) {
        this.isHide = isHide;
    }
}
