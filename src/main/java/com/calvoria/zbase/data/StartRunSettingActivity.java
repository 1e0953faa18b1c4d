/*
 * Passes a sport type, a type number and a course flag as a Parcelable, next to an ACTION string
 * naming a class path. writeToParcel writes the two ints and then the flag as one byte, and the
 * Parcel constructor reads them in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开始跑步设置Activity
 */
public class StartRunSettingActivity implements Parcelable {
    public static final String ACTION = "train.run.runsetting.RunSettingActivity";
    // sportTYPe
    public int sportType;
    // 平板配速
    public int type;
    // 是否按课程训练
    public boolean isCourse;

    /**
     * Apart from the Parcel constructor this is the only way to build one, so the caller sets all
     * three fields.
     */
    public StartRunSettingActivity(int sportType, int type, boolean isCourse) {
        this.sportType = sportType;
        this.type = type;
        this.isCourse = isCourse;
    }

    public StartRunSettingActivity(Parcel in) {
        sportType = in.readInt();
        type = in.readInt();
        isCourse = in.readByte() != 0;
    }

    public static final Creator<StartRunSettingActivity> CREATOR = new Creator<StartRunSettingActivity>() {
        @Override
        public StartRunSettingActivity createFromParcel(Parcel in) {
            return new StartRunSettingActivity(in);
        }

        @Override
        public StartRunSettingActivity[] newArray(int size) {
            return new StartRunSettingActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sportType);
        parcel.writeInt(type);
        // The flag is stored as 1 or 0; reading back treats any non-zero byte as true.
        parcel.writeByte((byte) (isCourse ? 1 : 0));
    }

}
