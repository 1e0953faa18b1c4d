/*
 * Carries one int, from, set by the constructor and publicly writable.
 */
package com.calvoria.zbase.bean;

public class SeeNextEventBus {
    public SeeNextEventBus(int from) {
        this.from = from;
    }

    public int from;

}
