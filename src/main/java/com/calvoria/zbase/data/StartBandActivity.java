/*
 * Parcelable with no fields, paired with an ACTION constant. Writing it puts no bytes in the
 * parcel, and reading it takes none out.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转绑定手环界面
 */
public class StartBandActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.home.intelligentdevice.band.BandActivity";

    public StartBandActivity() {}

    /**
     * Ignores the parcel, since writeToParcel puts nothing into it.
     */
    public StartBandActivity(Parcel in) {}

    public static final Creator<StartBandActivity> CREATOR = new Creator<StartBandActivity>() {
        @Override
        public StartBandActivity createFromParcel(Parcel in) {
            return new StartBandActivity(in);
        }

        @Override
        public StartBandActivity[] newArray(int size) {
            return new StartBandActivity[size];
        }
    };

    /**
     * Returns 0 because the content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. Both sides must stay empty together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
