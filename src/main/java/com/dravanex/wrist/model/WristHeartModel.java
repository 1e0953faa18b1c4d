/*
 * Holds the on/off switch and the measuring interval for automatic heart rate readings, and
 * flattens both into an Android Parcel so an instance can cross Intent or process boundaries. The
 * Parcel constructor reads the fields back in exactly the order writeToParcel writes them, so the
 * two must change together.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Automatic heart rate measuring; interval in minutes.
 */
public class WristHeartModel implements Parcelable {

    private boolean open;
    private int interval;

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        open = in.readByte() != 0;
        interval = in.readInt();
    }

    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * No range check is made, so a zero or negative interval is stored and parcelled as given.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(interval);
    }

    @Override
    public String toString() {
        return "WristHeartModel{" + "open=" + open + ", interval=" + interval + "}";
    }
}
