/*
 * Exposes the ACTION name string and carries no data. writeToParcel, readFromParcel and the Parcel
 * constructor are all empty, so CREATOR hands back a new blank object for each parcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAllCardActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.AllCardActivity";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel in){
    }

    public static final Creator<StartAllCardActivity> CREATOR = new Creator<StartAllCardActivity>() {
        @Override
        public StartAllCardActivity createFromParcel(Parcel in) {
            return new StartAllCardActivity(in);
        }

        @Override
        public StartAllCardActivity[] newArray(int size) {
            return new StartAllCardActivity[size];
        }
    };

    public StartAllCardActivity() {
    }

    /**
     * Consumes no bytes, in step with the empty writeToParcel.
     */
    public StartAllCardActivity(Parcel in) {
    }

}
