/*
 * Holds the band's display units as three int codes with plain getters and setters. Since every
 * field starts at 0, a new instance means km, kg and 24-hour time. Setters accept any int, not
 * only 0 or 1.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Length 0 km 1 mile, weight 0 kg 1 lb, hour format 0 24h 1 12h.
 */
public class QNBandMetrics {

    private int lengthUnit;
    private int weightUnit;
    /**
     * A value of 1 selects 12-hour time, and 0, the default, selects 24-hour time.
     */
    private int hourFormat;

    public int getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }

    @Override
    public String toString() {
        return "QNBandMetrics{" + "lengthUnit=" + lengthUnit + ", weightUnit=" + weightUnit + ", hourFormat=" + hourFormat + "}";
    }
}
