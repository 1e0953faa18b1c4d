/*
 * Field-less Parcelable paired with an ACTION constant. Because it holds no state, marshalling it
 * writes nothing and unmarshalling it reads nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转手环设置界面
 */
public class StartBandSettingActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.home.intelligentdevice.band.BandSettingActivity";

    public StartBandSettingActivity() {}

    /**
     * Empty read that mirrors the empty writeToParcel. Reading anything here would take bytes that
     * belong to whatever follows in the parcel.
     */
    public StartBandSettingActivity(Parcel in) {}

    public static final Creator<StartBandSettingActivity> CREATOR = new Creator<StartBandSettingActivity>() {
        @Override
        public StartBandSettingActivity createFromParcel(Parcel in) {
            return new StartBandSettingActivity(in);
        }

        @Override
        public StartBandSettingActivity[] newArray(int size) {
            return new StartBandSettingActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Intentionally writes no bytes, matching the empty Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
