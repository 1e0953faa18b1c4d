/*
 * Holds one weighing as BaseScaleDecoder.createScaleData fills it: weight, time, both impedances
 * and the impedance flag. heartRate and leftWeight stay 0 unless something else sets them. It is
 * parceled inside ScaleMeasuredBean when broadcast.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weighing: kg, time in ms, impedance at 50 and 500 kHz in ohms (0 when not measured).
 */
public class BleScaleData implements Parcelable {

    /**
     * In kg, rounded to 0.01 by convertWeight; for example, a raw 6543 with divisor 100 gives
     * 65.43, and with divisor 10 it gives 654.3.
     */
    private double weight;
    /**
     * Milliseconds since the epoch, as the broadcast decoders take it from
     * System.currentTimeMillis.
     */
    private long measureTime;
    private int resistance;
    private int resistance500;
    /**
     * False when the scale did not measure impedance; the broadcast decoders then pass 0 for both
     * resistances.
     */
    private boolean hasImpedance;
    private int heartRate;
    private double leftWeight;

    public BleScaleData() {
    }

    /**
     * The field order here must match writeToParcel exactly: weight, time, the two resistances,
     * the flag byte, heart rate, left weight.
     */
    protected BleScaleData(Parcel in) {
        weight = in.readDouble();
        measureTime = in.readLong();
        resistance = in.readInt();
        resistance500 = in.readInt();
        // The flag is stored as one byte, 1 for true and 0 for false, because it is written with
        // writeByte.
        hasImpedance = in.readByte() != 0;
        heartRate = in.readInt();
        leftWeight = in.readDouble();
    }

    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel in) {
            return new BleScaleData(in);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public boolean isHasImpedance() {
        return hasImpedance;
    }

    public void setHasImpedance(boolean hasImpedance) {
        this.hasImpedance = hasImpedance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeLong(measureTime);
        dest.writeInt(resistance);
        dest.writeInt(resistance500);
        dest.writeByte((byte) (hasImpedance ? 1 : 0));
        dest.writeInt(heartRate);
        dest.writeDouble(leftWeight);
    }

    @Override
    public String toString() {
        return "BleScaleData{" + "weight=" + weight + ", measureTime=" + measureTime + ", resistance=" + resistance + ", resistance500=" + resistance500 + ", hasImpedance=" + hasImpedance + ", heartRate=" + heartRate + ", leftWeight=" + leftWeight + "}";
    }
}
