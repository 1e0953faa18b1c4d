/*
 * Carries one int action code, which is supplied when the object is constructed.
 */
package com.calvoria.zbase.bean;

public class RungroupActionsEventBus {

    public int action;

    public RungroupActionsEventBus(int action) {
        this.action = action;
    }
}
