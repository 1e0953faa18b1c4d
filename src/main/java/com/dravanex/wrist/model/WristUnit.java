/*
 * Groups three display unit choices as int codes and parcels them in the order length, weight,
 * hour format. The Parcel constructor reads them in the same order. Since all three are ints, a
 * mismatch would swap settings instead of failing.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Units: length 0 km 1 mile, weight 0 kg 1 lb, hour format 0 24h 1 12h.
 */
public class WristUnit implements Parcelable {

    /**
     * Each code starts at 0, so a new instance means kilometres, kilograms and 24 hour time until
     * a setter changes it.
     */
    private int lengthUnit;
    private int weightUnit;
    private int hourFormat;

    public WristUnit() {
    }

    protected WristUnit(Parcel in) {
        lengthUnit = in.readInt();
        weightUnit = in.readInt();
        hourFormat = in.readInt();
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel in) {
            return new WristUnit(in);
        }

        @Override
        public WristUnit[] newArray(int size) {
            return new WristUnit[size];
        }
    };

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

    /**
     * Any int is accepted, and a value other than 0 or 1 is stored and parcelled unchanged.
     */
    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lengthUnit);
        dest.writeInt(weightUnit);
        dest.writeInt(hourFormat);
    }

    @Override
    public String toString() {
        return "WristUnit{" + "lengthUnit=" + lengthUnit + ", weightUnit=" + weightUnit + ", hourFormat=" + hourFormat + "}";
    }
}
