/*
 * Plain holder for the category, unit and firmware versions a connected scale reports. It has no
 * parcel support, and toString lists all four fields.
 */
package com.dravanex.scale.model;

/**
 * What a connected scale reported about itself.
 */
public class ScaleInfo {

    private int scaleCategory;
    private int scaleUnit;
    private int bleVersion;
    private int scaleVersion;

    /**
     * Each getter returns 0 until its setter is called, because no constructor sets any value.
     */
    public int getScaleCategory() {
        return scaleCategory;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public int getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    @Override
    public String toString() {
        return "ScaleInfo{" + "scaleCategory=" + scaleCategory + ", scaleUnit=" + scaleUnit + ", bleVersion=" + bleVersion + ", scaleVersion=" + scaleVersion + "}";
    }
}
