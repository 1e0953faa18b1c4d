/*
 * Empty Parcelable paired with the ACTION name string. It writes and reads no data, so passing it
 * through a Parcel and back via CREATOR gives an instance identical to a freshly constructed one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAitMessageActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.message.main.ait.AitMessageActivity";

    public StartAitMessageActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the Parcel constructor reads nothing to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartAitMessageActivity(Parcel in) {
    }

    public static final Creator<StartAitMessageActivity> CREATOR = new Creator<StartAitMessageActivity>() {
        @Override
        public StartAitMessageActivity createFromParcel(Parcel in) {
            return new StartAitMessageActivity(in);
        }

        @Override
        public StartAitMessageActivity[] newArray(int size) {
            return new StartAitMessageActivity[size];
        }
    };
}
