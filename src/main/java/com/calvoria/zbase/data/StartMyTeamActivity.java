/*
 * Carries no data. Both the Parcel constructor and writeToParcel are empty, so an instance only
 * marks the type.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyTeamActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.main.MyTeamActivity";

    public StartMyTeamActivity() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; any new field needs a read here and a write
     * there.
     */
    public StartMyTeamActivity(Parcel in) {
    }

    public static final Creator<StartMyTeamActivity> CREATOR = new Creator<StartMyTeamActivity>() {
        @Override
        public StartMyTeamActivity createFromParcel(Parcel in) {
            return new StartMyTeamActivity(in);
        }

        @Override
        public StartMyTeamActivity[] newArray(int size) {
            return new StartMyTeamActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
