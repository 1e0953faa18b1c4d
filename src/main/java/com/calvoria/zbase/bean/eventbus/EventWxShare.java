/*
 * Carries one int state code, stored without validation.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventWxShare {
    public int state;

    public EventWxShare(int state) {
        this.state = state;
    }
}
