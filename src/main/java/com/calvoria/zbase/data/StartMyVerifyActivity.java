/*
 * Carries no data. The Parcel constructor reads nothing and writeToParcel writes nothing, so every
 * instance is interchangeable.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyVerifyActivity implements Parcelable {
    public static final String ACTION ="com.calvoria.setting.personaldata.MyVerifyActivity" ;

    public StartMyVerifyActivity() {
    }

    /**
     * Consumes nothing; a field added later must be read here in the same order it is written.
     */
    public StartMyVerifyActivity(Parcel in) {
    }

    public static final Creator<StartMyVerifyActivity> CREATOR = new Creator<StartMyVerifyActivity>() {
        @Override
        public StartMyVerifyActivity createFromParcel(Parcel in) {
            return new StartMyVerifyActivity(in);
        }

        @Override
        public StartMyVerifyActivity[] newArray(int size) {
            return new StartMyVerifyActivity[size];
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
