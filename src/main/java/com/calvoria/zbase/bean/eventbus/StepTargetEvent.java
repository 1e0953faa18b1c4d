/*
 * Message object carrying one int value, set through its only constructor.
 */
package com.calvoria.zbase.bean.eventbus;

public class StepTargetEvent {
    public int target;

    public StepTargetEvent(int target) {
        this.target = target;
    }
}
