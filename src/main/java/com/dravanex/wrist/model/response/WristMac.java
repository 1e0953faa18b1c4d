/*
 * Holds a type code and a MAC address string and parcels them as one int followed by one string,
 * which the Parcel constructor reads back in that order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristMac implements Parcelable {

    private int type;
    /**
     * The string is kept exactly as set with no format check, and a null survives parcelling and
     * reads back as null.
     */
    private String mac;

    public WristMac() {
    }

    protected WristMac(Parcel in) {
        type = in.readInt();
        mac = in.readString();
    }

    public static final Creator<WristMac> CREATOR = new Creator<WristMac>() {
        @Override
        public WristMac createFromParcel(Parcel in) {
            return new WristMac(in);
        }

        @Override
        public WristMac[] newArray(int size) {
            return new WristMac[size];
        }
    };

    public int getType() {
        return type;
    }

    public WristMac setType(int type) {
        this.type = type;
        return this;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Returns this so type and address can be set in one chain, such as new
     * WristMac().setType(t).setMac(m).
     */
    public WristMac setMac(String mac) {
        this.mac = mac;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(mac);
    }

    @Override
    public String toString() {
        return "WristMac{" + "type=" + type + ", mac=" + mac + "}";
    }
}
