/*
 * Describes one notice entry, with its logo, link, title, background colour and type, that can be
 * passed inside a Parcel. writeToParcel, readFromParcel and the Parcel constructor share one field
 * order in which notify_type comes before bg_color.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupNoticeBean implements Parcelable {
    /**
     * Declaration order is no guide to the wire order, since bg_color is written after
     * notify_type.
     */
    public String logo, link, title, bg_color;
    public int notify_type;

    public RunGroupNoticeBean() {
    }

    /**
     * Refills an existing instance with the same reads as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        logo = source.readString();
        link = source.readString();
        title = source.readString();
        notify_type = source.readInt();
        bg_color = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeInt(notify_type);
        dest.writeString(bg_color);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Used by RunGroupDetailBean to rebuild notify_list entries one by one.
     */
    public static final Creator<RunGroupNoticeBean> CREATOR = new Creator<RunGroupNoticeBean>() {
        @Override
        public RunGroupNoticeBean createFromParcel(Parcel source) {
            return new RunGroupNoticeBean(source);
        }

        @Override
        public RunGroupNoticeBean[] newArray(int size) {
            return new RunGroupNoticeBean[size];
        }
    };

    public RunGroupNoticeBean(Parcel source) {
        logo = source.readString();
        link = source.readString();
        title = source.readString();
        notify_type = source.readInt();
        bg_color = source.readString();
    }
}
