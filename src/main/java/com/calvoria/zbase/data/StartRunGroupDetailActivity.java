/*
 * Wraps a single running group id as a Parcelable next to an ACTION string holding an activity
 * class path; writeToParcel writes that one int and the Parcel constructor reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑团介绍（主页）
 */
public class StartRunGroupDetailActivity implements Parcelable {
    // 跑团主体ID
    public int companyId;

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity";

    public StartRunGroupDetailActivity(int companyId) {
        this.companyId = companyId;
    }

    /**
     * With no argument companyId stays 0, which is written and read back unchanged.
     */
    public StartRunGroupDetailActivity() {
    }

    public StartRunGroupDetailActivity(Parcel in) {
        companyId = in.readInt();
    }

    public static final Creator<StartRunGroupDetailActivity> CREATOR = new Creator<StartRunGroupDetailActivity>() {
        @Override
        public StartRunGroupDetailActivity createFromParcel(Parcel in) {
            return new StartRunGroupDetailActivity(in);
        }

        @Override
        public StartRunGroupDetailActivity[] newArray(int size) {
            return new StartRunGroupDetailActivity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(companyId);
    }
}
