/*
 * Carries ai_id and minute through an Android Parcel along with the ACTION name string.
 * writeToParcel writes ai_id, then minute. Both the Parcel constructor used by CREATOR and
 * readFromParcel read them in that same order; readFromParcel refills an existing instance instead
 * of making a new one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAiPkFastMatchActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.ai.AiPkFastMatchActivity";
    public int ai_id;
    public int minute;

    /**
     * With this constructor minute stays at the int default of 0, and that 0 is still written to
     * the parcel.
     */
    public StartAiPkFastMatchActivity(int ai_id) {
        this.ai_id = ai_id;
    }

    public void readFromParcel(Parcel in) {
        ai_id = in.readInt();
        minute = in.readInt();
    }

    public static final Creator<StartAiPkFastMatchActivity> CREATOR = new Creator<StartAiPkFastMatchActivity>() {
        @Override
        public StartAiPkFastMatchActivity createFromParcel(Parcel in) {
            return new StartAiPkFastMatchActivity(in);
        }

        @Override
        public StartAiPkFastMatchActivity[] newArray(int size) {
            return new StartAiPkFastMatchActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ai_id);
        dest.writeInt(minute);
    }

    public StartAiPkFastMatchActivity(int ai_id, int minute) {
        this.ai_id = ai_id;
        this.minute=minute;
    }

    public StartAiPkFastMatchActivity(Parcel in) {
        ai_id = in.readInt();
        minute = in.readInt();
    }
}
