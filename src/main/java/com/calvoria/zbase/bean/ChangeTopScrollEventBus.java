/*
 * Event carrying one vertical scroll offset.
 */
package com.calvoria.zbase.bean;

public class ChangeTopScrollEventBus {
    public int scrollY;

    public ChangeTopScrollEventBus(int scrollY) {
        this.scrollY = scrollY;
    }
}
