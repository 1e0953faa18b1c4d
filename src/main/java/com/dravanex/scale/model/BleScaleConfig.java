/*
 * Holds the two scale settings a caller may change, with defaults set by the constructor.
 */
package com.dravanex.scale.model;

/**
 * Unit code (1 kg, 2 lb, 4 jin, 8 st) and backlight seconds of the scale.
 */
public class BleScaleConfig {

    private int scaleUnit;
    private int lightInterval;

    public int getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public int getLightInterval() {
        return lightInterval;
    }

    public void setLightInterval(int lightInterval) {
        this.lightInterval = lightInterval;
    }

    /**
     * The defaults are unit code 1, which is kilograms, and 16 seconds of backlight.
     */
    public BleScaleConfig() {
        scaleUnit = 1;
        lightInterval = 16;
    }

    @Override
    public String toString() {
        return "BleScaleConfig{" + "scaleUnit=" + scaleUnit + ", lightInterval=" + lightInterval + "}";
    }
}
