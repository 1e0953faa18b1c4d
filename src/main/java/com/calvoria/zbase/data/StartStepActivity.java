/*
 * Has no fields and declares no ACTION constant. Its Parcel methods write and read nothing, so a
 * round trip through CREATOR only recreates an empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StartStepActivity
 */

public class StartStepActivity implements Parcelable {
    public static final Creator<StartStepActivity> CREATOR = new Creator<StartStepActivity>() {
        @Override
        public StartStepActivity createFromParcel(Parcel source) {
            return new StartStepActivity(source);
        }

        @Override
        public StartStepActivity[] newArray(int size) {
            return new StartStepActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartStepActivity() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; adding a field means changing both methods
     * together.
     */
    public StartStepActivity(Parcel in) {
    }
}
