/*
 * Holds an incoming caller's name and number for the "05 01" frame built by
 * WristCommandHandler.setCallPhone, and parcels both strings in the same order it reads them.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristCallPhone implements Parcelable {

    /**
     * Shortened in UTF-8 bytes so that the whole number fits: with an 11-byte number, at most 20 -
     * 3 - 11 = 6 name bytes are sent. A null name is sent as empty.
     */
    private String name;
    private String phone;

    public WristCallPhone() {
    }

    protected WristCallPhone(Parcel in) {
        name = in.readString();
        phone = in.readString();
    }

    public static final Creator<WristCallPhone> CREATOR = new Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel in) {
            return new WristCallPhone(in);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
    }

    @Override
    public String toString() {
        return "WristCallPhone{" + "name=" + name + ", phone=" + phone + "}";
    }
}
