/*
 * Wraps one isCanSlideSlip boolean, set by the only constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventSideslip {
    public boolean isCanSlideSlip;

    public EventSideslip(boolean isCanSlideSlip) {
        this.isCanSlideSlip = isCanSlideSlip;
    }
}
