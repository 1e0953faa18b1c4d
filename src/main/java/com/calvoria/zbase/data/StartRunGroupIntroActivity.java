/*
 * A Parcelable with no fields, paired with an ACTION string naming an activity class path, so a
 * round trip through a Parcel only recreates the type itself.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑团介绍实现
 */
public class StartRunGroupIntroActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.RungroupIntroActivity";

    public StartRunGroupIntroActivity() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; adding a field needs a matching read
     * here and write below, in the same order.
     */
    public StartRunGroupIntroActivity(Parcel in) {
    }

    public static final Creator<StartRunGroupIntroActivity> CREATOR = new Creator<StartRunGroupIntroActivity>() {
        @Override
        public StartRunGroupIntroActivity createFromParcel(Parcel in) {
            return new StartRunGroupIntroActivity(in);
        }

        @Override
        public StartRunGroupIntroActivity[] newArray(int size) {
            return new StartRunGroupIntroActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
