/*
 * Provides an ACTION string and an empty Parcelable; writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so a round trip through CREATOR yields a new empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartHomeMainActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.home.HomeMainActivity";

    public static final Creator<StartHomeMainActivity> CREATOR = new Creator<StartHomeMainActivity>() {
        @Override
        public StartHomeMainActivity createFromParcel(Parcel source) {
            return new StartHomeMainActivity(source);
        }

        @Override
        public StartHomeMainActivity[] newArray(int size) {
            return new StartHomeMainActivity[size];
        }
    };

    public StartHomeMainActivity() {
    }


    /**
     * Ignores its Parcel, matching the empty writeToParcel.
     */
    public StartHomeMainActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
