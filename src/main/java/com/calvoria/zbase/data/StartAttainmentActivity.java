/*
 * Empty Parcelable paired with the ACTION name string. No fields are written or read, so a round
 * trip through a Parcel via CREATOR yields a new blank instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAttainmentActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.attainment.AttainmentActivity";

    public StartAttainmentActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads no data, staying in step with the empty writeToParcel so later parcel contents are not
     * consumed.
     */
    public StartAttainmentActivity(Parcel in) {
    }

    public static final Creator<StartAttainmentActivity> CREATOR = new Creator<StartAttainmentActivity>() {
        @Override
        public StartAttainmentActivity createFromParcel(Parcel in) {
            return new StartAttainmentActivity(in);
        }

        @Override
        public StartAttainmentActivity[] newArray(int size) {
            return new StartAttainmentActivity[size];
        }
    };
}
