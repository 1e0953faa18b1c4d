/*
 * Holds one tab's title, two colour strings, a redirect url and an is_open int, and moves them
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same order of
 * four strings followed by one int.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonTabsBean  implements Parcelable {

    public String normalColor;
    public String redirect_url;
    public String selectedColor;
    public String title;
    public int is_open;

    /**
     * Leaves all four strings null and is_open 0.
     */
    public CommonTabsBean() {
        super();
    }

    //Parcelable接口一个方法
    public int describeContents() {
        return 0;
    }

    //Parcelable接口一个方法
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is normalColor, selectedColor, title, redirect_url, is_open, which is
        // not the declaration order; the constructor below reads this same order, so change both
        // together.
        parcel.writeString(normalColor);
        parcel.writeString(selectedColor);
        parcel.writeString(title);
        parcel.writeString(redirect_url);
        parcel.writeInt(is_open);
    }

    //为了实现CREATOR，添加此构造方法
    public CommonTabsBean(Parcel source) {
        normalColor = source.readString();
        selectedColor = source.readString();
        title = source.readString();
        redirect_url = source.readString();
        is_open = source.readInt();
    }


    /**
     * Builds each instance through the Parcel constructor; newArray yields an array of nulls of
     * the given size.
     */
    public static final Parcelable.Creator<CommonTabsBean> CREATOR = new Parcelable.Creator<CommonTabsBean>() {
        public CommonTabsBean createFromParcel(Parcel source) {
            return new CommonTabsBean(source);
        }

        public CommonTabsBean[] newArray(int size) {
            return new CommonTabsBean[size];
        }
    };
}
