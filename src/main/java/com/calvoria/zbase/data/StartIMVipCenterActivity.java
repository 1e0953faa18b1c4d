/*
 * An ACTION string wrapped in a Parcelable with no fields: both writeToParcel and the Parcel
 * constructor are empty, so nothing crosses the Parcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartIMVipCenterActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.zbase.im.IMVipCenterActivity";

    public static final Creator<StartIMVipCenterActivity> CREATOR = new Creator<StartIMVipCenterActivity>() {
        @Override
        public StartIMVipCenterActivity createFromParcel(Parcel source) {
            return new StartIMVipCenterActivity(source);
        }

        @Override
        public StartIMVipCenterActivity[] newArray(int size) {
            return new StartIMVipCenterActivity[size];
        }
    };

    public StartIMVipCenterActivity() {

    }

    /**
     * Ignores its Parcel because writeToParcel writes nothing; the two must change together.
     */
    public StartIMVipCenterActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
