/*
 * Plain mutable bean of six int fields with getters and setters. Every field starts at 0, and no
 * setter checks its range.
 */
package com.dravanex.scale.config;

/**
 * Factory model data written to a scale (weights in 0.1 kg).
 */
public class ProductionConfig {
    private int internalModel;
    /**
     * By the class note's unit, 1500 here means 150.0 kg; the same 0.1 kg unit applies to
     * minWeight and overWeight.
     */
    private int maxWeight;
    private int minWeight;
    private int overWeight;
    private int batteryType;
    private int heartRateFlag;

    public int getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(int internalModel) {
        this.internalModel = internalModel;
    }

    public int getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public int getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(int minWeight) {
        this.minWeight = minWeight;
    }

    public int getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(int overWeight) {
        this.overWeight = overWeight;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public int getHeartRateFlag() {
        return heartRateFlag;
    }

    public void setHeartRateFlag(int heartRateFlag) {
        this.heartRateFlag = heartRateFlag;
    }
}
