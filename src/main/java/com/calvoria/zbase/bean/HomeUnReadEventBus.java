/*
 * Carries a type and a count; the one-argument constructor leaves type at 0.
 */
package com.calvoria.zbase.bean;

public class HomeUnReadEventBus {

    public int type;
    public int count;


    public HomeUnReadEventBus(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public HomeUnReadEventBus(int count) {
        this.count = count;
    }

}
