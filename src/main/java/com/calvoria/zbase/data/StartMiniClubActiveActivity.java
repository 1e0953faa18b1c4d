/*
 * Fieldless Parcelable for the screen named by ACTION. writeToParcel, readFromParcel and the
 * Parcel constructor all do nothing, so every unparcelled instance is the same as a freshly built
 * one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubActiveActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubActiveActivity";


    public StartMiniClubActiveActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Not called by CREATOR, which goes through the Parcel constructor. With no fields, it has
     * nothing to read.
     */
    public void readFromParcel(Parcel source) {
    }

    public StartMiniClubActiveActivity(Parcel in) {
    }

    public static final Creator<StartMiniClubActiveActivity> CREATOR = new Creator<StartMiniClubActiveActivity>() {
        @Override
        public StartMiniClubActiveActivity createFromParcel(Parcel source) {
            return new StartMiniClubActiveActivity(source);
        }

        @Override
        public StartMiniClubActiveActivity[] newArray(int size) {
            return new StartMiniClubActiveActivity[size];
        }
    };
}
