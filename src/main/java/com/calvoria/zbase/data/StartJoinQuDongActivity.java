/*
 * Empty Parcelable for the screen named by ACTION. It has no fields, so writeToParcel writes
 * nothing and both the Parcel constructor and readFromParcel read nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartJoinQuDongActivity implements Parcelable {

    public StartJoinQuDongActivity() {
    }

    public static final String ACTION="com.calvoria.rungroup.miniclub.JoinQuDongActivity";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Not part of the Parcelable contract, since CREATOR goes through the Parcel constructor. With
     * no fields, there is nothing to restore.
     */
    public void readFromParcel(Parcel source) {
    }

    public StartJoinQuDongActivity(Parcel in) {
    }

    public static final Creator<StartJoinQuDongActivity> CREATOR = new Creator<StartJoinQuDongActivity>() {
        @Override
        public StartJoinQuDongActivity createFromParcel(Parcel source) {
            return new StartJoinQuDongActivity(source);
        }

        @Override
        public StartJoinQuDongActivity[] newArray(int size) {
            return new StartJoinQuDongActivity[size];
        }
    };
}
