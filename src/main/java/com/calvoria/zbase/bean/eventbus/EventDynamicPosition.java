/*
 * Carries a single dynamicPosition int that the sender supplies at construction.
 */
package com.calvoria.zbase.bean.eventbus;

//告诉activity调用dynamic_number接口
public class EventDynamicPosition {
    public int dynamicPosition;

    public EventDynamicPosition(int dynamicPosition) {
        this.dynamicPosition = dynamicPosition;
    }
}
