/*
 * Carries a switch and a heart rate threshold for the band's alert, parcelled field by field so an
 * instance can be passed between Android components. Reading in the constructor mirrors
 * writeToParcel, with the flag byte first and then the int limit, and reordering one side without
 * the other would hand wrong values to the receiver.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Alert above this heart rate.
 */
public class WristHeartRemind implements Parcelable {

    private boolean open;
    private int limit;

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
        open = in.readByte() != 0;
        limit = in.readInt();
    }

    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Any int is accepted, and nothing here ties the limit to whether open is set.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(limit);
    }

    @Override
    public String toString() {
        return "WristHeartRemind{" + "open=" + open + ", limit=" + limit + "}";
    }
}
