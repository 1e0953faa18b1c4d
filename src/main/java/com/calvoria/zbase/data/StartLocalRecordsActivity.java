/*
 * Parcelable with no instance state, for the screen named by ACTION. writeToParcel and the Parcel
 * constructor are both empty, so the object adds no bytes of its own to a Parcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLocalRecordsActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.home.sportstatistics.LocalRecordsActivity";


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartLocalRecordsActivity() {
    }

    public StartLocalRecordsActivity(Parcel in) {
    }

    /**
     * newArray only allocates the array. Each slot starts as null until createFromParcel fills it.
     */
    public static final Parcelable.Creator<StartLocalRecordsActivity> CREATOR = new Parcelable.Creator<StartLocalRecordsActivity>() {
        @Override
        public StartLocalRecordsActivity createFromParcel(Parcel source) {
            return new StartLocalRecordsActivity(source);
        }

        @Override
        public StartLocalRecordsActivity[] newArray(int size) {
            return new StartLocalRecordsActivity[size];
        }
    };
}
