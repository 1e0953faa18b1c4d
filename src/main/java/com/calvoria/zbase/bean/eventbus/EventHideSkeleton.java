/*
 * Carries one int type code, stored without range checks.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventHideSkeleton {
    public int type;

    public EventHideSkeleton(int type) {
        this.type = type;
    }
}
