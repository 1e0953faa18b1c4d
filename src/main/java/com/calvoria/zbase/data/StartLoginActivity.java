/*
 * Hands one optional message string to the screen named by ACTION. writeToParcel and the Parcel
 * constructor move just that string.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLoginActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.will.other.LoginActivity";

    /**
     * May be null, as it is after the no-arg constructor. Parcel writes and reads a null string
     * without error, so null reaches the other side as null.
     */
    public String msg;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
    }

    public StartLoginActivity(String msg) {
        this.msg = msg;
    }

    public StartLoginActivity() {
    }

    public StartLoginActivity(Parcel in) {
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<StartLoginActivity> CREATOR = new Parcelable.Creator<StartLoginActivity>() {
        @Override
        public StartLoginActivity createFromParcel(Parcel source) {
            return new StartLoginActivity(source);
        }

        @Override
        public StartLoginActivity[] newArray(int size) {
            return new StartLoginActivity[size];
        }
    };
}
