/*
 * Parcelable launch argument for a follow-along training screen. It carries only a course id and
 * the screen's ACTION string.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跟随训练页
 */
public class StartAIVideoTrainIntroActivity implements Parcelable {
    public StartAIVideoTrainIntroActivity(int id) {
        this.id = id;
    }

    /**
     * id 课程id
     */
    public int id ;

    public static final String ACTION = "com.calvoria.ai.AIVideoTrainIntroActivity";

    /**
     * Overwrites id with the Parcel's next int, matching the single value that writeToParcel
     * writes.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }

    /**
     * Leaves id at 0 until it is set directly or read from a Parcel.
     */
    public StartAIVideoTrainIntroActivity() {
    }

    public StartAIVideoTrainIntroActivity(Parcel in) {
        this.id = in.readInt();
    }

    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     */
    public static final Creator<StartAIVideoTrainIntroActivity> CREATOR = new Creator<StartAIVideoTrainIntroActivity>() {
        @Override
        public StartAIVideoTrainIntroActivity createFromParcel(Parcel source) {
            return new StartAIVideoTrainIntroActivity(source);
        }

        @Override
        public StartAIVideoTrainIntroActivity[] newArray(int size) {
            return new StartAIVideoTrainIntroActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
