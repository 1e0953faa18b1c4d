/*
 * Carries no data. writeToParcel writes nothing and the Parcel constructor reads nothing, so only
 * the type and its static ACTION constant distinguish it.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyBraceletActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.home.intelligentdevice.MyBraceletActivity";

    public StartMyBraceletActivity() {
    }

    /**
     * Consumes nothing from the parcel, which matches the empty writeToParcel; adding a field
     * means changing both.
     */
    public StartMyBraceletActivity(Parcel in) {
    }

    public static final Creator<StartMyBraceletActivity> CREATOR = new Creator<StartMyBraceletActivity>() {
        @Override
        public StartMyBraceletActivity createFromParcel(Parcel in) {
            return new StartMyBraceletActivity(in);
        }

        @Override
        public StartMyBraceletActivity[] newArray(int size) {
            return new StartMyBraceletActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcelled form is empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
