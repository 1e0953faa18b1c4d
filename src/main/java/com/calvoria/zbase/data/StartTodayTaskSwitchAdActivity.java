/*
 * Holds only an ACTION string and no instance data. writeToParcel, readFromParcel and the Parcel
 * constructor all do nothing, so CREATOR yields an empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 切换到广告页
 */

public class StartTodayTaskSwitchAdActivity implements Parcelable {
    public static final String ACTION = "train.main.today.TodayTasKSwitchAdActivity";


    public static final Creator<StartTodayTaskSwitchAdActivity> CREATOR = new Creator<StartTodayTaskSwitchAdActivity>() {
        @Override
        public StartTodayTaskSwitchAdActivity createFromParcel(Parcel source) {
            return new StartTodayTaskSwitchAdActivity(source);
        }

        @Override
        public StartTodayTaskSwitchAdActivity[] newArray(int size) {
            return new StartTodayTaskSwitchAdActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty to match the empty writer; reading anything here would consume bytes that belong to
     * whatever follows in the Parcel.
     */
    public void readFromParcel(Parcel source) {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public StartTodayTaskSwitchAdActivity() {
    }

    public StartTodayTaskSwitchAdActivity(Parcel in) {

    }
}
