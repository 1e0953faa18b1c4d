/*
 * Empty Parcelable paired with an ACTION constant. It carries no data, so a parcel round trip
 * moves no bytes and only the type itself comes through.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 奖励列表页
 */
public class StartAwardListActivity implements Parcelable{

    public static final String ACTION = "rungroup.rungroupmain.wallet.AwardListActivity";

    public StartAwardListActivity() {
    }

    /**
     * Reads nothing, which keeps it in step with the empty writeToParcel.
     */
    public StartAwardListActivity(Parcel in) {

    }

    public static final Creator<StartAwardListActivity> CREATOR = new Creator<StartAwardListActivity>() {
        @Override
        public StartAwardListActivity createFromParcel(Parcel in) {
            return new StartAwardListActivity(in);
        }

        @Override
        public StartAwardListActivity[] newArray(int size) {
            return new StartAwardListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to this class must be written here and read back, in the same order, by the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
