/*
 * Describes a treadmill by name, MAC string and model number so it can travel through an Android
 * Parcel. writeToParcel writes the name, the MAC and then the model, and the Parcel constructor,
 * which CREATOR calls, reads them back in that same order. Changing one side alone shifts every
 * value that follows.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑步机设备信息
 */
public class TreadmillDeviceInfo implements Parcelable {

    public String deviceName;       // 设备名称
    public String deviceMac;        // 设备mac地址
    public int deviceModel;         // 设备型号

    public TreadmillDeviceInfo(String deviceName, String deviceMac, int deviceModel) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceModel = deviceModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceMac);
        dest.writeInt(this.deviceModel);
    }

    /**
     * Must mirror writeToParcel field for field. A null name or MAC is written as a null string
     * and reads back as null.
     */
    public TreadmillDeviceInfo(Parcel in) {
        this.deviceName = in.readString();
        this.deviceMac = in.readString();
        this.deviceModel = in.readInt();
    }

    /**
     * Android needs this to rebuild instances from a Parcel. newArray returns an array of nulls of
     * the given size.
     */
    public static final Creator<TreadmillDeviceInfo> CREATOR = new Creator<TreadmillDeviceInfo>() {
        @Override
        public TreadmillDeviceInfo createFromParcel(Parcel source) {
            return new TreadmillDeviceInfo(source);
        }

        @Override
        public TreadmillDeviceInfo[] newArray(int size) {
            return new TreadmillDeviceInfo[size];
        }
    };
}
