/*
 * A Parcelable with no fields, kept with an ACTION string naming an activity class path, so a
 * parcel round trip only rebuilds an empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新增·设备入口
 */
public class StartScanDeviceActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.archives.main.ScanDeviceActivity";

    public StartScanDeviceActivity() {
    }

    public StartScanDeviceActivity(Parcel in) {
    }

    public static final Creator<StartScanDeviceActivity> CREATOR = new Creator<StartScanDeviceActivity>() {
        @Override
        public StartScanDeviceActivity createFromParcel(Parcel in) {
            return new StartScanDeviceActivity(in);
        }

        @Override
        public StartScanDeviceActivity[] newArray(int size) {
            return new StartScanDeviceActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, in step with the empty Parcel constructor; a new field would need a write
     * here and a read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
