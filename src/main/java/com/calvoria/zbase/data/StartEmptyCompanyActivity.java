/*
 * Holds an ACTION string and no data; as a Parcelable it writes and reads nothing, so CREATOR
 * rebuilds an instance no different from a newly constructed one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartEmptyCompanyActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.EmptyCompanyActivity";


    public static final Creator<StartEmptyCompanyActivity> CREATOR = new Creator<StartEmptyCompanyActivity>() {
        @Override
        public StartEmptyCompanyActivity createFromParcel(Parcel source) {
            return new StartEmptyCompanyActivity(source);
        }

        @Override
        public StartEmptyCompanyActivity[] newArray(int size) {
            return new StartEmptyCompanyActivity[size];
        }
    };

    public StartEmptyCompanyActivity() {
    }


    /**
     * Reads nothing, matching the empty writeToParcel; any field written there must be read here
     * in the same order.
     */
    public StartEmptyCompanyActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
