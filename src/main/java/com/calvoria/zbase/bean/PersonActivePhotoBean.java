/*
 * An activity photo entry for a person: activity and club ids, title, address, first image, club
 * name and logo, two pairs of start and end times, a photo list and a selected flag. It is a
 * Parcelable, and its three Parcel methods share one field order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonActivePhotoBean implements Parcelable {
    public int activity_id;
    public int id;
    public String title;
    public String address;//活动地点
    public String first_img_url;
    public String club_name;
    public String club_logo;
    public int club_id;
    /**
     * starttime and endtime sit beside start_time and end_time; all four ints are parcelled
     * separately, so each pair must be kept up to date on its own.
     */
    public int starttime;
    public int endtime;
    public int start_time;
    public int end_time;
    public List<ClubPhotoImgBean> img_list;
    /**
     * selected is sent through the Parcel as one byte.
     */
    public boolean selected;

    /**
     * Refills this instance in place. The Parcel order differs from the order the fields are
     * declared in: id comes before activity_id, and club_id comes between first_img_url and
     * club_name. Follow the writeToParcel order, not the declarations. img_list is rebuilt through
     * ClubPhotoImgBean.CREATOR.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        activity_id = source.readInt();
        title = source.readString();
        address = source.readString();
        first_img_url = source.readString();
        club_id = source.readInt();
        club_name = source.readString();
        club_logo = source.readString();
        starttime = source.readInt();
        endtime = source.readInt();
        start_time = source.readInt();
        end_time = source.readInt();
        img_list = source.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        selected = source.readByte() != 0;
    }

    public PersonActivePhotoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout: two ids, three strings, club_id, two club strings,
     * four time ints, the typed photo list, then selected as a byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.activity_id);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.first_img_url);
        dest.writeInt(this.club_id);
        dest.writeString(this.club_name);
        dest.writeString(this.club_logo);
        dest.writeInt(this.starttime);
        dest.writeInt(this.endtime);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeTypedList(this.img_list);
        // Writes the boolean as 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Same read order as readFromParcel; CREATOR calls this constructor.
     */
    public PersonActivePhotoBean(Parcel in) {
        this.id = in.readInt();
        this.activity_id = in.readInt();
        this.title = in.readString();
        this.address = in.readString();
        this.first_img_url = in.readString();
        this.club_id = in.readInt();
        this.club_name = in.readString();
        this.club_logo = in.readString();
        this.starttime = in.readInt();
        this.endtime = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.img_list = in.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        this.selected = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR by name when it unparcels a PersonActivePhotoBean.
     */
    public static final Creator<PersonActivePhotoBean> CREATOR = new Creator<PersonActivePhotoBean>() {
        @Override
        public PersonActivePhotoBean createFromParcel(Parcel source) {
            return new PersonActivePhotoBean(source);
        }

        @Override
        public PersonActivePhotoBean[] newArray(int size) {
            return new PersonActivePhotoBean[size];
        }
    };
}
