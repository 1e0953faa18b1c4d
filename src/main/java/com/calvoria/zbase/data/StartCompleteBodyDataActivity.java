/*
 * Data-less Parcelable paired with an ACTION constant. Marshalling writes nothing and
 * unmarshalling reads nothing, so every instance is equivalent.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完善身体数据页面调转活动
 */
public class StartCompleteBodyDataActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.mine.archives.main.CompleteBodyDataActivity";

    public StartCompleteBodyDataActivity() {}

    /**
     * Reads nothing from the parcel, staying aligned with writeToParcel, which writes nothing.
     */
    public StartCompleteBodyDataActivity(Parcel in) {}

    public static final Creator<StartCompleteBodyDataActivity> CREATOR = new Creator<StartCompleteBodyDataActivity>() {
        @Override
        public StartCompleteBodyDataActivity createFromParcel(Parcel in) {
            return new StartCompleteBodyDataActivity(in);
        }

        @Override
        public StartCompleteBodyDataActivity[] newArray(int size) {
            return new StartCompleteBodyDataActivity[size];
        }
    };

    /**
     * Returns 0 because the content includes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty, matching the Parcel constructor. Both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
