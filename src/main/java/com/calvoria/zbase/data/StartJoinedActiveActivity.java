/*
 * Field-free Parcelable for the screen named by ACTION. It adds nothing to a Parcel and reads
 * nothing back, so an instance unparcelled through CREATOR is the same as a new one from the
 * no-arg constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartJoinedActiveActivity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StartJoinedActiveActivity() {
    }

    public StartJoinedActiveActivity(Parcel in) {
    }

    public static final String ACTION="com.calvoria.active.MyJoinedActiveActivity";
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final Parcelable.Creator<StartJoinedActiveActivity> CREATOR = new Parcelable.Creator<StartJoinedActiveActivity>() {
        @Override
        public StartJoinedActiveActivity createFromParcel(Parcel source) {
            return new StartJoinedActiveActivity(source);
        }

        @Override
        public StartJoinedActiveActivity[] newArray(int size) {
            return new StartJoinedActiveActivity[size];
        }
    };
}
