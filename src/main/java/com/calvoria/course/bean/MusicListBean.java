/*
 * Parcelable music track with id, name, byte size, URL and play count. The parcel order is id,
 * play_num, name, music_url, size, which differs from the declaration order.
 */
package com.calvoria.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicListBean implements Parcelable {



    public int id;
    public String name;
    public long size;
    public String music_url;
    public int play_num;


    public MusicListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.play_num);
        dest.writeString(this.name);
        dest.writeString(this.music_url);
        dest.writeLong(this.size);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the first two reads would silently
     * put play_num into id, since both are ints.
     */
    public MusicListBean(Parcel in) {
        this.id = in.readInt();
        this.play_num = in.readInt();
        this.name = in.readString();
        this.music_url = in.readString();
        this.size = in.readLong();
    }

    /**
     * Parcel uses this static CREATOR to rebuild instances and arrays; it is also what
     * createTypedArrayList needs in other beans.
     */
    public static final Creator<MusicListBean> CREATOR = new Creator<MusicListBean>() {
        @Override
        public MusicListBean createFromParcel(Parcel source) {
            return new MusicListBean(source);
        }

        @Override
        public MusicListBean[] newArray(int size) {
            return new MusicListBean[size];
        }
    };
}
