/*
 * Carries three ints, sex, height and age, through a Parcel. writeToParcel writes them in that
 * order, and the Parcel constructor and readFromParcel both read them in that order, with
 * readFromParcel filling an existing instance. The no-argument constructor leaves all three at 0.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartTZCDeviceInfoActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.archives.main.TZCDeviceInfoActivity";

    /**
     * Plain ints with no units or range checks in this class, so whatever the caller passes is
     * written unchanged.
     */
    public int sex;
    public int height;
    public int age;

    public static final Creator<StartTZCDeviceInfoActivity> CREATOR = new Creator<StartTZCDeviceInfoActivity>() {
        @Override
        public StartTZCDeviceInfoActivity createFromParcel(Parcel source) {
            return new StartTZCDeviceInfoActivity(source);
        }

        @Override
        public StartTZCDeviceInfoActivity[] newArray(int size) {
            return new StartTZCDeviceInfoActivity[size];
        }
    };


    public StartTZCDeviceInfoActivity(int sex, int height, int age) {
        this.sex = sex;
        this.height = height;
        this.age = age;
    }

    public void readFromParcel(Parcel in) {
        this.sex = in.readInt();
        this.height = in.readInt();
        this.age = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sex);
        dest.writeInt(this.height);
        dest.writeInt(this.age);
    }

    public StartTZCDeviceInfoActivity() {
    }

    public StartTZCDeviceInfoActivity(Parcel in) {
        this.sex = in.readInt();
        this.height = in.readInt();
        this.age = in.readInt();
    }
}
