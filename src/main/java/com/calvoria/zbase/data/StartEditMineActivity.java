/*
 * Empty Parcelable with an ACTION string: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip through CREATOR just yields a fresh instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartEditMineActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.setting.personaldata.EditMineActivity";


    public static final Creator<StartEditMineActivity> CREATOR = new Creator<StartEditMineActivity>() {
        @Override
        public StartEditMineActivity createFromParcel(Parcel source) {
            return new StartEditMineActivity(source);
        }

        @Override
        public StartEditMineActivity[] newArray(int size) {
            return new StartEditMineActivity[size];
        }
    };


    /**
     * Reads nothing because writeToParcel writes nothing; the two must change together.
     */
    public StartEditMineActivity(Parcel in) {

    }

    public StartEditMineActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
