/*
 * Holds an int id and two strings, pics and link, and lets Android carry them in a Parcel.
 * writeToParcel and the Parcel constructor use the same order: the int, then pics, then link.
 * CREATOR is the entry point the framework uses to rebuild an instance.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnLockYuanDiPaoPath implements Parcelable {
    public int id;
    public String pics;
    public String link;

    public UnLockYuanDiPaoPath() {
    }

    public static final Creator<UnLockYuanDiPaoPath> CREATOR = new Creator<UnLockYuanDiPaoPath>() {
        @Override
        public UnLockYuanDiPaoPath createFromParcel(Parcel in) {
            return new UnLockYuanDiPaoPath(in);
        }

        @Override
        public UnLockYuanDiPaoPath[] newArray(int size) {
            return new UnLockYuanDiPaoPath[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pics);
        dest.writeString(this.link);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names; if two reads were swapped, pics would end up in link.
     */
    public UnLockYuanDiPaoPath(Parcel in) {
        this.id = in.readInt();
        this.pics = in.readString();
        this.link = in.readString();
    }
}
