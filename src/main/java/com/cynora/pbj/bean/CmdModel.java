/*
 * Pairs a command value of any type with an integer countdown, both fixed at construction and read
 * through getters.
 */
package com.cynora.pbj.bean;

public class CmdModel {
    private Object value;
    private int countDown;

    public int getCountDown() {
        return countDown;
    }

    public Object getValue() {
        return value;
    }

    public CmdModel(Object value, int countDown) {
        this.value = value;
        this.countDown = countDown;
    }
}
