/*
 * Carries one time value and one image string through an Android Parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all use the order time, then img, and CREATOR builds new
 * instances through the Parcel constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe：
 * 成绩详情时分解时间段图片集合
 */
public class AIImgBean implements Parcelable {
    //时间
    public int time;
    //图片
    public String img;

    public AIImgBean(int time, String img) {
        this.time = time;
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.time);
        dest.writeString(this.img);
    }

    /**
     * Refills an existing instance in place rather than creating one, so it must read in exactly
     * the order writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.time = source.readInt();
        this.img = source.readString();
    }

    public AIImgBean(Parcel in) {
        this.time = in.readInt();
        this.img = in.readString();
    }

    public static final Creator<AIImgBean> CREATOR = new Creator<AIImgBean>() {
        @Override
        public AIImgBean createFromParcel(Parcel source) {
            return new AIImgBean(source);
        }

        @Override
        public AIImgBean[] newArray(int size) {
            return new AIImgBean[size];
        }
    };
}
