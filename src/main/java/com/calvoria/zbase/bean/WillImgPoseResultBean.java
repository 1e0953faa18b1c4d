/*
 * Parcelable group of a name, an image string and a list of WillImgPose points. writeToParcel
 * writes name, img and then the list. The Parcel constructor reads them in that order and rebuilds
 * each point through WillImgPose.CREATOR.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WillImgPoseResultBean implements Parcelable {
    public static final Creator<WillImgPoseResultBean> CREATOR = new Creator<WillImgPoseResultBean>() {
        @Override
        public WillImgPoseResultBean createFromParcel(Parcel in) {
            return new WillImgPoseResultBean(in);
        }

        @Override
        public WillImgPoseResultBean[] newArray(int size) {
            return new WillImgPoseResultBean[size];
        }
    };
    public String name;
    public String img;
    public List<WillImgPose> pose;

    public WillImgPoseResultBean() {
    }

    public WillImgPoseResultBean(Parcel in) {
        name = in.readString();
        img = in.readString();
        // A null pose list is written as a length of -1 and comes back null, not empty; an empty
        // list comes back as an empty list.
        pose = in.createTypedArrayList(WillImgPose.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
        dest.writeTypedList(pose);
    }
}
