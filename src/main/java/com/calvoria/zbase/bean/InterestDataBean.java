/*
 * Carries one interest item, made of an id, a name, two image urls and a checked flag, and makes
 * it Parcelable so it can be passed through a Parcel. writeToParcel and the Parcel constructor
 * must use the same field order, because Parcel values are read back by position.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestDataBean implements Parcelable {

    public int id;
    public String name;
    public String img_url;
    public String not_img_url;
    public boolean checked;


    public InterestDataBean() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img_url);
        dest.writeString(not_img_url);
        // The boolean is stored as a byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    public InterestDataBean(Parcel in){
        id = in.readInt();
        name = in.readString();
        img_url = in.readString();
        not_img_url = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<InterestDataBean> CREATOR = new Creator<InterestDataBean>() {
        @Override
        public InterestDataBean createFromParcel(Parcel in) {
            return new InterestDataBean(in);
        }

        @Override
        public InterestDataBean[] newArray(int size) {
            return new InterestDataBean[size];
        }
    };
}
