/*
 * Stores five integer fields of the band's device info and parcels them as a flat run of ints.
 * Because all five share one type, the order in the Parcel constructor and writeToParcel is the
 * only thing that keeps them apart. Swapping two reads would not fail; it would silently exchange,
 * say, the firmware version and the battery value. CREATOR rebuilds instances from a Parcel and
 * sizes typed arrays for the framework.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device info frame 02 01 of the band.
 */
public class WristInfo implements Parcelable {

    /**
     * Every field is 0 until set, so a fresh instance cannot be told apart from one whose values
     * were all reported as zero.
     */
    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    private int code;

    public WristInfo() {
    }

    protected WristInfo(Parcel in) {
        bleVersion = in.readInt();
        firmwareVersion = in.readInt();
        batteryInfo = in.readInt();
        companyCode = in.readInt();
        code = in.readInt();
    }

    public static final Creator<WristInfo> CREATOR = new Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel in) {
            return new WristInfo(in);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bleVersion);
        dest.writeInt(firmwareVersion);
        dest.writeInt(batteryInfo);
        dest.writeInt(companyCode);
        dest.writeInt(code);
    }

    @Override
    public String toString() {
        // Prints the raw ints with no version or percentage formatting, so log output matches the
        // stored values exactly.
        return "WristInfo{" + "bleVersion=" + bleVersion + ", firmwareVersion=" + firmwareVersion + ", batteryInfo=" + batteryInfo + ", companyCode=" + companyCode + ", code=" + code + "}";
    }
}
