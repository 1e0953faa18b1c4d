/*
 * One step-record row: its label, step count, selection flag and step_aim value.
 */
package com.calvoria.mine.datacenter.steprecord.bean;

public class HealthList {
    public String index;
    public int step;
    public boolean isSelected;
    public int step_aim;
}
