/*
 * Holds only an ACTION string and no instance fields. writeToParcel writes nothing, the Parcel
 * constructor reads nothing, and CREATOR rebuilds an empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StartSystemMessageActivity
 */

public class StartSystemMessageActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.message.fragment.system.SysytemMessageActivity";
    public static final Creator<StartSystemMessageActivity> CREATOR = new Creator<StartSystemMessageActivity>() {
        @Override
        public StartSystemMessageActivity createFromParcel(Parcel source) {
            return new StartSystemMessageActivity(source);
        }

        @Override
        public StartSystemMessageActivity[] newArray(int size) {
            return new StartSystemMessageActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartSystemMessageActivity() {
    }

    /**
     * Must read exactly what writeToParcel writes, which is nothing; a field added on one side
     * needs the matching call on the other.
     */
    public StartSystemMessageActivity(Parcel in) {
    }
}
