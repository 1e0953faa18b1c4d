/*
 * Passes a single flag, openRunGroup, to the screen named by ACTION. The flag is false when the
 * object is built with the no-arg constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLauncherActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.will.launcher.LauncherActivity";

    public boolean openRunGroup = false;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.openRunGroup ? (byte) 1 : (byte) 0);
    }

    public StartLauncherActivity(boolean openRunGroup) {
        this.openRunGroup = openRunGroup;
    }

    public StartLauncherActivity() {
    }

    public StartLauncherActivity(Parcel in) {
        this.openRunGroup = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StartLauncherActivity> CREATOR = new Parcelable.Creator<StartLauncherActivity>() {
        @Override
        public StartLauncherActivity createFromParcel(Parcel source) {
            return new StartLauncherActivity(source);
        }

        @Override
        public StartLauncherActivity[] newArray(int size) {
            return new StartLauncherActivity[size];
        }
    };
}
