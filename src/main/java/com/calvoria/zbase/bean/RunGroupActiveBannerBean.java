/*
 * Holds a banner image, a jump target and a background colour as strings, and can be sent through
 * a Parcel. writeToParcel, readFromParcel and the Parcel constructor all handle the three strings
 * in the same order, banner, jump, colour, and CREATOR uses the Parcel constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupActiveBannerBean implements Parcelable {

    public String banner_url;  //banner图
    public String jump_url;  //跳转链接
    public String bg_color;  //背景色


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same three-string order that writeToParcel uses. A
     * mismatch would put the values into the wrong fields without raising any error.
     */
    public void readFromParcel(Parcel source) {
        this.banner_url = source.readString();
        this.jump_url = source.readString();
        this.bg_color = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.banner_url);
        dest.writeString(this.jump_url);
        dest.writeString(this.bg_color);
    }

    public RunGroupActiveBannerBean() {
    }

    public RunGroupActiveBannerBean(Parcel in) {
        this.banner_url = in.readString();
        this.jump_url = in.readString();
        this.bg_color = in.readString();
    }

    /**
     * The platform uses this to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<RunGroupActiveBannerBean> CREATOR = new Creator<RunGroupActiveBannerBean>() {
        @Override
        public RunGroupActiveBannerBean createFromParcel(Parcel source) {
            return new RunGroupActiveBannerBean(source);
        }

        @Override
        public RunGroupActiveBannerBean[] newArray(int size) {
            return new RunGroupActiveBannerBean[size];
        }
    };
}
