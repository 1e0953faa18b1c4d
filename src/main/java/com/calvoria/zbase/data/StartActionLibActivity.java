/*
 * Empty Parcelable with no fields. Unlike the other launch arguments here, it has no ACTION
 * constant. Parcelling it writes and reads nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartActionLibActivity implements Parcelable {
    public StartActionLibActivity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StartActionLibActivity(Parcel in) {
    }

    /**
     * Each rebuilt instance is empty, since the Parcel constructor reads nothing.
     */
    public static final Creator<StartActionLibActivity> CREATOR = new Creator<StartActionLibActivity>() {
        @Override
        public StartActionLibActivity createFromParcel(Parcel source) {
            return new StartActionLibActivity(source);
        }

        @Override
        public StartActionLibActivity[] newArray(int size) {
            return new StartActionLibActivity[size];
        }
    };
}
