/*
 * Carries the scale to measure with between components as a Parcelable. start() in ScaleBleService
 * puts it in an intent extra, and onStartCommand reads it back and uses its mac to connect and to
 * tag broadcasts.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scale to measure with: category 120/121 broadcast, 122 legacy broadcast, others connect over BLE.
 */
public class BleScale implements Parcelable {

    private String mac;
    private int scaleCategory;
    private String modelId;
    private int algorithm;

    /**
     * An empty scale for callers to fill with setters; mac and model id stay null until set.
     */
    public BleScale() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: mac, category, model id,
     * algorithm. Changing one side without the other shifts every later field.
     */
    protected BleScale(Parcel in) {
        mac = in.readString();
        scaleCategory = in.readInt();
        modelId = in.readString();
        algorithm = in.readInt();
    }

    /**
     * Parcel uses this to rebuild a scale from an intent extra.
     */
    public static final Creator<BleScale> CREATOR = new Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel in) {
            return new BleScale(in);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeInt(scaleCategory);
        dest.writeString(modelId);
        dest.writeInt(algorithm);
    }

    @Override
    public String toString() {
        return "BleScale{" + "mac=" + mac + ", scaleCategory=" + scaleCategory + ", modelId=" + modelId + ", algorithm=" + algorithm + "}";
    }
}
