/*
 * A holder with only an ACTION string and no instance fields. The Parcel writer and reader are
 * both empty, so a round trip only recreates an empty instance through CREATOR.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * StartStepRecordActivity
 */

public class StartStepRecordActivity implements Parcelable {
    public static final String ACTION="com.calvoria.mine.datacenter.steprecord.StepRecordActivity";
    public static final Creator<StartStepRecordActivity> CREATOR = new Creator<StartStepRecordActivity>() {
        @Override
        public StartStepRecordActivity createFromParcel(Parcel source) {
            return new StartStepRecordActivity(source);
        }

        @Override
        public StartStepRecordActivity[] newArray(int size) {
            return new StartStepRecordActivity[size];
        }
    };


    @Override
    public int describeContents() { return 0; }

    /**
     * Writes nothing, which the empty Parcel constructor relies on; the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartStepRecordActivity() {
    }

    public StartStepRecordActivity(Parcel in) {
    }
}
