/*
 * Carries a video file path, a cover path and two ints, resolution and type, through a Parcel. The
 * constructor takes them in the same order that writeToParcel writes them, two strings then two
 * ints. The Parcel constructor reads them back in that same order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartTCVideoPreprocessActivity implements Parcelable {
    public static final String ACTION="com.calvoria.find.TCVideoPreprocessActivity";
    public String videoPath;
    public String coverPath;
    /**
     * Stored as a raw int, with no mapping to sizes and no range check in this class.
     */
    public int resolution;
    public int type;

    public StartTCVideoPreprocessActivity(String videoPath, String coverPath, int resolution, int type) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.resolution = resolution;
        this.type = type;
    }

    public static final Creator<StartTCVideoPreprocessActivity> CREATOR = new Creator<StartTCVideoPreprocessActivity>() {
        @Override
        public StartTCVideoPreprocessActivity createFromParcel(Parcel source) {
            return new StartTCVideoPreprocessActivity(source);
        }

        @Override
        public StartTCVideoPreprocessActivity[] newArray(int size) {
            return new StartTCVideoPreprocessActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoPath);
        dest.writeString(this.coverPath);
        dest.writeInt(this.resolution);
        dest.writeInt(this.type);

    }

    /**
     * The Parcel holds no field names, so reading the ints before the strings, or swapping
     * resolution and type, would scramble the values silently.
     */
    public StartTCVideoPreprocessActivity(Parcel in) {
        this.videoPath = in.readString();
        this.coverPath = in.readString();
        this.resolution = in.readInt();
        this.type = in.readInt();

    }
}
