/*
 * A holder with no fields, so nothing is written to or read from the Parcel. CREATOR only rebuilds
 * an empty instance, and the ACTION string is a constant that never enters the Parcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StartSettingActivity
 */

public class StartSettingActivity implements Parcelable {
    public static final String ACTION="com.calvoria.setting.SettingActivity";
    public static final Creator<StartSettingActivity> CREATOR = new Creator<StartSettingActivity>() {
        @Override
        public StartSettingActivity createFromParcel(Parcel source) {
            return new StartSettingActivity(source);
        }

        @Override
        public StartSettingActivity[] newArray(int size) {
            return new StartSettingActivity[size];
        }
    };


    @Override
    public int describeContents() { return 0; }

    /**
     * Writes nothing, and the Parcel constructor reads nothing to match; any field added later
     * must be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartSettingActivity() {
    }

    public StartSettingActivity(Parcel in) {
    }
}
