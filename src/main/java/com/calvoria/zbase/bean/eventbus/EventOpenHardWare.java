/*
 * Carries a single boolean state chosen at construction.
 */
package com.calvoria.zbase.bean.eventbus;

public class EventOpenHardWare {
    public boolean state;

    public EventOpenHardWare(boolean state) {
        this.state = state;
    }
}
