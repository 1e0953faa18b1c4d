/*
 * Holds one int value, which its comment limits to 0, 1 or 2.
 */
package com.calvoria.home.train.main.today.bean;

public class SetTargetStepBean {
    public int value;//0,1,2
}
