/*
 * Holds a band's mac address and name and passes them between Android components as a Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band to connect to.
 */
public class WristDevice implements Parcelable {

    private String mac;
    private String name;

    public WristDevice() {
    }

    /**
     * Reads mac then name, the order writeToParcel uses; a mismatch would swap the two strings.
     */
    protected WristDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
    }

    /**
     * Android uses this field to rebuild instances, so it must stay public static final and named
     * CREATOR.
     */
    public static final Creator<WristDevice> CREATOR = new Creator<WristDevice>() {
        @Override
        public WristDevice createFromParcel(Parcel in) {
            return new WristDevice(in);
        }

        @Override
        public WristDevice[] newArray(int size) {
            return new WristDevice[size];
        }
    };

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "WristDevice{" + "mac=" + mac + ", name=" + name + "}";
    }
}
