package com.calvoria.mine.datacenter.center.bean;

/**
 * One training-history entry, with a label, a duration and a selection flag.
 */
public class PltBean {

    public int index;
    public String timeline;
    public int duration;
    public boolean isSelected;
}
