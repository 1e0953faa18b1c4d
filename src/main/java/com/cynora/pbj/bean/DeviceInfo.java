/*
 * Describes a discovered device by name, MAC address and model code (1 treadmill, 2 heart-rate
 * strap) and passes it between Android components as a Parcelable.
 */
package com.cynora.pbj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    private String deviceName;
    private String deviceMac;
    //设备类型            1 ： 跑步机           2：心率带
    private int deviceModel;


    public String getDeviceMac(){
        return deviceMac;
    }

    /**
     * 获取设备类型 跑步机 或 心率带
     */
    public int getDeviceModel(){
        return deviceModel;
    }

    public String getDeviceName(){
        return deviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, MAC, then model; the private Parcel constructor must read in this same order or
     * the strings and int land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceMac);
        dest.writeInt(deviceModel);
    }

    /**
     * Maps the name, address and type arguments straight onto deviceName, deviceMac and
     * deviceModel.
     */
    public DeviceInfo(String name, String address, int type) {
        this.deviceName=name;
        this.deviceMac=address;
        this.deviceModel = type;
    }

    private DeviceInfo (Parcel in){
        deviceName=in.readString();
        deviceMac=in.readString();
        deviceModel=in.readInt();
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
