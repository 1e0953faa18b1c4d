/*
 * Holds an activity theme's red dot style, banner image, background image and theme name, and
 * passes it between Android components as a Parcelable. The Parcel constructor reads the four
 * fields in the order writeToParcel writes them, so the two methods must change together.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveThemeBean implements Parcelable {
    public int bg_style;//留红点状态 1-没有红点 2-有红点
    public String banner_img;//banner地址
    public String bg_img;//主题背景
    public String theme_name;//主题背景名称

    public ActiveThemeBean() {

    }

    public ActiveThemeBean(Parcel in) {
        bg_style = in.readInt();
        banner_img = in.readString();
        bg_img = in.readString();
        theme_name = in.readString();
    }

    public static final Creator<ActiveThemeBean> CREATOR = new Creator<ActiveThemeBean>() {
        @Override
        public ActiveThemeBean createFromParcel(Parcel in) {
            return new ActiveThemeBean(in);
        }

        @Override
        public ActiveThemeBean[] newArray(int size) {
            return new ActiveThemeBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bg_style);
        dest.writeString(banner_img);
        dest.writeString(bg_img);
        dest.writeString(theme_name);
    }
}
