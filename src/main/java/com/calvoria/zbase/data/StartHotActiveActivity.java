/*
 * Pairs an ACTION string with a Parcelable that holds no state; writeToParcel writes nothing and
 * the Parcel constructor reads nothing, so CREATOR returns only empty instances.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartHotActiveActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.HotActiveListActivity";


    public static final Creator<StartHotActiveActivity> CREATOR = new Creator<StartHotActiveActivity>() {
        @Override
        public StartHotActiveActivity createFromParcel(Parcel source) {
            return new StartHotActiveActivity(source);
        }

        @Override
        public StartHotActiveActivity[] newArray(int size) {
            return new StartHotActiveActivity[size];
        }
    };

    public StartHotActiveActivity() {
    }


    /**
     * Reads nothing, in step with writeToParcel; any field added has to be written and read in the
     * same order.
     */
    public StartHotActiveActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
