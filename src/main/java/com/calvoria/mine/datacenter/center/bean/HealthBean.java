package com.calvoria.mine.datacenter.center.bean;

/**
 * One day of step history, with a label, a count and a selection flag.
 */
public class HealthBean {

    /**
     * The list screen never reads index. Only timeline, step and isSelected are bound.
     */
    public int index;
    public String timeline;
    public int step;
    public boolean isSelected;
}
