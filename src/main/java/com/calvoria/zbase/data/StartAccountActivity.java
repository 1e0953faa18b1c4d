/*
 * Parcelable launch argument for an account screen with no fields. Only the ACTION constant
 * identifies the target, and parcelling writes and reads nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAccountActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.will.account.AccountActivity";

    public StartAccountActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartAccountActivity(Parcel in) {
    }

    /**
     * The creator returns a fresh empty instance for each Parcel, so any two instances are
     * interchangeable.
     */
    public static final Creator<StartAccountActivity> CREATOR = new Creator<StartAccountActivity>() {
        @Override
        public StartAccountActivity createFromParcel(Parcel source) {
            return new StartAccountActivity(source);
        }

        @Override
        public StartAccountActivity[] newArray(int size) {
            return new StartAccountActivity[size];
        }
    };
}
