/*
 * Carries one setting, the unit value, read and written through plain accessors without range
 * checks.
 */
package com.yolanda.health.qnblesdk.out;

/**
 * SDK options; unit as in QNUnit.
 */
public class QNConfig {

    private int unit;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "QNConfig{" + "unit=" + unit + "}";
    }
}
