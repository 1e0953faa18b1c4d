/*
 * Holds no data. It is an empty Parcelable with only an ACTION string constant, so an instance can
 * be passed wherever a Parcelable is expected.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartTreadmillSearchActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.run.treadmill.SearchTreadmillActivity";

    public StartTreadmillSearchActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so the two stay matched. Adding a
     * field means adding it to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StartTreadmillSearchActivity(Parcel in) {
    }

    public static final Creator<StartTreadmillSearchActivity> CREATOR = new Creator<StartTreadmillSearchActivity>() {
        @Override
        public StartTreadmillSearchActivity createFromParcel(Parcel source) {
            return new StartTreadmillSearchActivity(source);
        }

        @Override
        public StartTreadmillSearchActivity[] newArray(int size) {
            return new StartTreadmillSearchActivity[size];
        }
    };

}
