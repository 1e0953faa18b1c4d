/*
 * Holds one entry of ids, play count, time and sort values, a music URL with its music_id, and a
 * long size, and moves them through an Android Parcel. writeToParcel and the Parcel constructor
 * use the same order, ending with size, and CREATOR relies on that order to rebuild instances.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe：
 * 训练引导
 */
public class ActionGuideListBean implements Parcelable {
    public int motion_id;
    public int play_num;
    public int id;
    public int play_time;
    public int play_sort;
    public String music_url;
    public int music_id;
    /**
     * size is a long and must use writeLong with readLong. An int pair would move four bytes
     * instead of eight and corrupt the value.
     */
    public long size;

    /**
     * Leaves every int and size at 0 and music_url null until assigned.
     */
    public ActionGuideListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.motion_id);
        dest.writeInt(this.play_num);
        dest.writeInt(this.id);
        dest.writeInt(this.play_time);
        dest.writeInt(this.play_sort);
        dest.writeString(this.music_url);
        dest.writeInt(this.music_id);
        dest.writeLong(this.size);
    }

    public ActionGuideListBean(Parcel in) {
        this.motion_id = in.readInt();
        this.play_num = in.readInt();
        this.id = in.readInt();
        this.play_time = in.readInt();
        this.play_sort = in.readInt();
        this.music_url = in.readString();
        this.music_id = in.readInt();
        this.size = in.readLong();
    }

    public static final Creator<ActionGuideListBean> CREATOR = new Creator<ActionGuideListBean>() {
        @Override
        public ActionGuideListBean createFromParcel(Parcel source) {
            return new ActionGuideListBean(source);
        }

        @Override
        public ActionGuideListBean[] newArray(int size) {
            return new ActionGuideListBean[size];
        }
    };
}
