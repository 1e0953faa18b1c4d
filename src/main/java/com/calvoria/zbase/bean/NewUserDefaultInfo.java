/*
 * Parcelable holder for five strings: the current face, three default face values and a nickname.
 * All three Parcel methods handle the same five strings in one fixed order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUserDefaultInfo implements Parcelable {
    public String face;
    public String new_default_face;
    public String new_female_face;
    public String new_male_face;
    public String nickname;

    /**
     * Refills this instance in the order writeToParcel writes. Every field is a String, so if the
     * two orders drift apart the values are swapped silently and no error is raised.
     */
    public void readFromParcel(Parcel source) {
        face = source.readString();
        new_default_face = source.readString();
        new_female_face = source.readString();
        new_male_face = source.readString();
        nickname = source.readString();
    }

    public NewUserDefaultInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.face);
        dest.writeString(this.new_default_face);
        dest.writeString(this.new_female_face);
        dest.writeString(this.new_male_face);
        dest.writeString(this.nickname);
    }

    /**
     * Reads in the same order as readFromParcel; CREATOR uses this constructor to build fresh
     * instances.
     */
    public NewUserDefaultInfo(Parcel in) {
        this.face = in.readString();
        this.new_default_face = in.readString();
        this.new_female_face = in.readString();
        this.new_male_face = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when it unparcels a NewUserDefaultInfo.
     */
    public static final Parcelable.Creator<NewUserDefaultInfo> CREATOR = new Parcelable.Creator<NewUserDefaultInfo>() {
        @Override
        public NewUserDefaultInfo createFromParcel(Parcel source) {
            return new NewUserDefaultInfo(source);
        }

        @Override
        public NewUserDefaultInfo[] newArray(int size) {
            return new NewUserDefaultInfo[size];
        }
    };
}
