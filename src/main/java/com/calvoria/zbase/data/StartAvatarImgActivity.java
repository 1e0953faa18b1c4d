/*
 * Carries one image URL string through an Android Parcel with the ACTION name string.
 * writeToParcel writes imgUrl, and the Parcel constructor used by CREATOR reads it back, null
 * included. The class also exposes a public int constant FROM_MINE_FRAGMENT set to 1, which is not
 * part of the parcel data.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAvatarImgActivity implements Parcelable {
    public static final int FROM_MINE_FRAGMENT = 1 ;
    public static final String ACTION = "com.calvoria.mine.main.AvatarImgActivity";

    public String imgUrl;

    public StartAvatarImgActivity(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public StartAvatarImgActivity(Parcel in) {
        imgUrl = in.readString();
    }

    public static final Creator<StartAvatarImgActivity> CREATOR = new Creator<StartAvatarImgActivity>() {
        @Override
        public StartAvatarImgActivity createFromParcel(Parcel in) {
            return new StartAvatarImgActivity(in);
        }

        @Override
        public StartAvatarImgActivity[] newArray(int size) {
            return new StartAvatarImgActivity[size];
        }
    };
}
