/*
 * Holds one weighing read back from the scale's memory; getStoreData fills every field from the
 * scale model and returns this for chaining.
 */
package com.yolanda.health.qnblesdk.out;

import com.dravanex.scale.model.BleScaleData;

import java.util.Date;

/**
 * A weighing the scale kept while no phone was near.
 */
public class QNScaleStoreData {

    private String mac;
    private double weight;
    private Date measureTime;
    private int resistance;
    private int resistance500;
    private int heartRate;

    public QNScaleStoreData getStoreData(BleScaleData data, QNBleDevice device) {
        // A null device leaves the MAC null; the data argument must not be null.
        mac = device == null ? null : device.getMac();
        weight = data.getWeight();
        // The Date constructor reads the stored time as milliseconds since the epoch.
        measureTime = new Date(data.getMeasureTime());
        resistance = data.getResistance();
        resistance500 = data.getResistance500();
        heartRate = data.getHeartRate();
        return this;
    }

    public String getMac() {
        return mac;
    }

    public double getWeight() {
        return weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getResistance() {
        return resistance;
    }

    public int getResistance500() {
        return resistance500;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
