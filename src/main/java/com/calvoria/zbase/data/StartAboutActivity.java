/*
 * Parcelable launch argument for an about screen. It carries no data beyond its ACTION string, and
 * writing or reading the Parcel does nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAboutActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.will.about.AboutActivity";

    public StartAboutActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching the empty writeToParcel, so the Parcel position is left unchanged.
     */
    public StartAboutActivity(Parcel in) {
    }

    public static final Creator<StartAboutActivity> CREATOR = new Creator<StartAboutActivity>() {
        @Override
        public StartAboutActivity createFromParcel(Parcel source) {
            return new StartAboutActivity(source);
        }

        @Override
        public StartAboutActivity[] newArray(int size) {
            return new StartAboutActivity[size];
        }
    };
}
