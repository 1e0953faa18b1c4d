/*
 * Parcelable with no fields. Its write and read sides are both empty, so a copy rebuilt through
 * CREATOR is just a blank new instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAllTrainingActivity implements Parcelable {

    public StartAllTrainingActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel, so no parcel bytes are consumed here.
     */
    public StartAllTrainingActivity(Parcel in) {
    }

    public static final Creator<StartAllTrainingActivity> CREATOR = new Creator<StartAllTrainingActivity>() {
        @Override
        public StartAllTrainingActivity createFromParcel(Parcel in) {
            return new StartAllTrainingActivity(in);
        }

        @Override
        public StartAllTrainingActivity[] newArray(int size) {
            return new StartAllTrainingActivity[size];
        }
    };
}
