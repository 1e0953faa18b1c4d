/*
 * Carries one int, from, through a Parcel: writeToParcel writes it and the Parcel constructor
 * reads it back. There is no no-argument constructor, so callers building one directly must always
 * supply a value.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TTSplashADActivity
 */

public class StartTTSplashADActivity implements Parcelable {
    public static final String ACTION = "avd.toutiao.TTSplashADActivity";
    public int from;

    public static final Creator<StartTTSplashADActivity> CREATOR = new Creator<StartTTSplashADActivity>() {
        @Override
        public StartTTSplashADActivity createFromParcel(Parcel source) {
            return new StartTTSplashADActivity(source);
        }

        @Override
        public StartTTSplashADActivity[] newArray(int size) {
            return new StartTTSplashADActivity[size];
        }
    };


    public StartTTSplashADActivity(int from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.from);
    }


    /**
     * A single readInt matching the single writeInt; if fields are added, both methods must keep
     * the same order.
     */
    public StartTTSplashADActivity(Parcel in) {
        this.from = in.readInt();
    }
}
