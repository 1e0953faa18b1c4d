/*
 * Wraps the bit mask that WristCommandHandler.clearData sends as the single payload byte of an "03
 * 0E" frame.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to clear on the band, one bit per item (see QNCleanInfo).
 */
public class WristClearData implements Parcelable {

    /**
     * Only the low 8 bits reach the band, since the frame carries one byte.
     */
    private int flags;

    public WristClearData() {
    }

    protected WristClearData(Parcel in) {
        flags = in.readInt();
    }

    public static final Creator<WristClearData> CREATOR = new Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel in) {
            return new WristClearData(in);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // this.flags is needed because the parameter flags shadows the field; without it the
        // Parcelable flags would be written instead.
        dest.writeInt(this.flags);
    }

    @Override
    public String toString() {
        return "WristClearData{" + "flags=" + flags + "}";
    }
}
