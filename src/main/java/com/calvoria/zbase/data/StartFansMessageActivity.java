/*
 * An ACTION string plus a data-free Parcelable: writeToParcel is empty and the Parcel constructor
 * ignores its argument, so CREATOR only ever produces new empty instances.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartFansMessageActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.mine.message.main.fans.FansMessageActivity";


    public static final Creator<StartFansMessageActivity> CREATOR = new Creator<StartFansMessageActivity>() {
        @Override
        public StartFansMessageActivity createFromParcel(Parcel source) {
            return new StartFansMessageActivity(source);
        }

        @Override
        public StartFansMessageActivity[] newArray(int size) {
            return new StartFansMessageActivity[size];
        }
    };


    /**
     * Reads nothing, in step with the empty writeToParcel; any field written there has to be read
     * here in the same order.
     */
    public StartFansMessageActivity(Parcel in) {

    }

    public StartFansMessageActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
