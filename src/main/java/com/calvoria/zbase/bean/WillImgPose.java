/*
 * Parcelable point with a position name, an int position and x, y coordinates. writeToParcel
 * writes the four fields as a string and three ints, and the Parcel constructor reads them back in
 * that same order. CREATOR sends every parcel read through that constructor, which is how
 * WillImgPoseResultBean rebuilds its list of points.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WillImgPose implements Parcelable {
    public static final Creator<WillImgPose> CREATOR = new Creator<WillImgPose>() {
        @Override
        public WillImgPose createFromParcel(Parcel in) {
            return new WillImgPose(in);
        }

        @Override
        public WillImgPose[] newArray(int size) {
            return new WillImgPose[size];
        }
    };
    public String positionName;
    public int position;
    public int x;
    public int y;

    public WillImgPose() {
    }

    /**
     * x and y are both ints, so swapping their reads would not fail but would silently swap the
     * coordinates.
     */
    public WillImgPose(Parcel in) {
        positionName = in.readString();
        position = in.readInt();
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positionName);
        dest.writeInt(position);
        dest.writeInt(x);
        dest.writeInt(y);
    }
}
