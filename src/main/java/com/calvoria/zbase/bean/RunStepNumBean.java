/*
 * Wraps one step count, which is passed in through the constructor.
 */
package com.calvoria.zbase.bean;

public class RunStepNumBean {

    public RunStepNumBean(int stepNum) {
        this.stepNum = stepNum;
    }

    public int stepNum;
}
