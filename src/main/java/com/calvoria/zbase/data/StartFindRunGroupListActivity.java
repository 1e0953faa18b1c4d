/*
 * Bundles an ACTION string with an empty Parcelable; nothing is written to or read from the
 * Parcel, so every instance from CREATOR is the same as one from the no-argument constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartFindRunGroupListActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.myrungroup.FindRunGroupListActivity";

    public static final Creator<StartFindRunGroupListActivity> CREATOR = new Creator<StartFindRunGroupListActivity>() {
        @Override
        public StartFindRunGroupListActivity createFromParcel(Parcel source) {
            return new StartFindRunGroupListActivity(source);
        }

        @Override
        public StartFindRunGroupListActivity[] newArray(int size) {
            return new StartFindRunGroupListActivity[size];
        }
    };

    public StartFindRunGroupListActivity() {
    }


    /**
     * Ignores the Parcel, mirroring writeToParcel, which writes nothing; both must change
     * together.
     */
    public StartFindRunGroupListActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
