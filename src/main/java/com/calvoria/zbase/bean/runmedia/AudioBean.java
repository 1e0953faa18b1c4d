/*
 * Parcelable holder for an audio entry: a url string plus the ints tag_id and second.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (url, tag_id,
 * second). CREATOR lets Android rebuild instances and arrays from a Parcel.
 */
package com.calvoria.zbase.bean.runmedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class AudioBean implements BaseBean, Parcelable {
    public int tag_id;
    public String url;
    public int second;

    public AudioBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order, and the Parcel constructor mirrors it
        // exactly.
        dest.writeString(this.url);
        dest.writeInt(this.tag_id);
        dest.writeInt(this.second);
    }

    public AudioBean(Parcel in) {
        this.url = in.readString();
        this.tag_id = in.readInt();
        this.second = in.readInt();
    }

    public static final Parcelable.Creator<AudioBean> CREATOR = new Parcelable.Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel source) {
            return new AudioBean(source);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };
}
