/*
 * Holds a sign_date string, two counters and a list of Platforms groups, each with its own
 * ImgListBean entries, and moves them through Android Parcels. The outer bean and ImgListBean are
 * Parcelable with a hand-written field order. Platforms is only Serializable, so it travels inside
 * the outer parcel through writeList and readList rather than through its own CREATOR. The read
 * order in both the constructor and readFromParcel must mirror writeToParcel exactly.
 */
package com.calvoria.run.datashare.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

public class PunchClockShareBean implements Parcelable {

    public String sign_date;
    public int today_sign_time;
    public int sign_count;
    public List<Platforms> img_list;

    /**
     * Only Serializable, so the parcel serializes each Platforms whole; that also serializes its
     * img_list, which works because ImgListBean implements Serializable as well.
     */
    public static class Platforms implements Serializable {

        public int id;
        public int type;
        public String name;
        public int count;
        public List<ImgListBean> img_list;

        public static class ImgListBean implements Parcelable, Serializable {

            public int id;
            public String title;
            public String url;
            public int share_reward_type;
            public int share_reward_num;
            /**
             * Included in the parcel as a 1 or 0 byte, so the selection survives a round trip.
             */
            public boolean isSelected;


            /**
             * Reads fields in the exact order writeToParcel writes them (int, string, string, int,
             * int, byte); reordering either side misaligns every later field.
             */
            public void readFromParcel(Parcel in) {
                id = in.readInt();
                title = in.readString();
                url = in.readString();
                share_reward_type = in.readInt();
                share_reward_num = in.readInt();
                isSelected = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeString(url);
                dest.writeInt(share_reward_type);
                dest.writeInt(share_reward_num);
                dest.writeByte((byte) (isSelected ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public ImgListBean() {
            }

            public ImgListBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                url = in.readString();
                share_reward_type = in.readInt();
                share_reward_num = in.readInt();
                isSelected = in.readByte() != 0;
            }

            public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
                @Override
                public ImgListBean createFromParcel(Parcel in) {
                    return new ImgListBean(in);
                }

                @Override
                public ImgListBean[] newArray(int size) {
                    return new ImgListBean[size];
                }
            };
        }
    }


    public PunchClockShareBean() {
    }

    public void readFromParcel(Parcel in) {
        sign_date = in.readString();
        today_sign_time = in.readInt();
        sign_count = in.readInt();
        // Starts from a fresh list because readList appends into the list it is given; reusing the
        // old one would keep stale entries next to the new ones.
        img_list = new ArrayList<>();
        in.readList( img_list, Platforms.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign_date);
        dest.writeInt(today_sign_time);
        dest.writeInt(sign_count);
        // Each element goes through writeValue; a null img_list is written as -1, and readList
        // then adds nothing, which leaves an empty list on the reading side rather than null.
        dest.writeList( img_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PunchClockShareBean(Parcel in) {
        sign_date = in.readString();
        today_sign_time = in.readInt();
        sign_count = in.readInt();
        img_list = new ArrayList<>();
        in.readList( img_list, Platforms.class.getClassLoader());
    }

    public static final Creator<PunchClockShareBean> CREATOR = new Creator<PunchClockShareBean>() {
        @Override
        public PunchClockShareBean createFromParcel(Parcel in) {
            return new PunchClockShareBean(in);
        }

        @Override
        public PunchClockShareBean[] newArray(int size) {
            return new PunchClockShareBean[size];
        }
    };
}
