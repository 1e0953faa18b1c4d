/*
 * Carries one photo album entry between Android components as a Parcelable. writeToParcel flattens
 * nine fields, and either the Parcel constructor (reached through CREATOR) or readFromParcel on an
 * existing object rebuilds them. All three must walk the fields in the same order, because a
 * Parcel stores no field names and one mismatch shifts every later value.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MiniClubPhotoListBean implements Parcelable {
    public int id;
    public String name;
    public String photo_name;
    public int count;
    public PersonActivePhotoBean activity;
    public List<ClubPhotoImgBean> img_list;
    public int from;
    public long updated;
    public  long  created_at;


    @Override
    public int describeContents() {
        return 0;
    }

    public MiniClubPhotoListBean() {
    }

    /**
     * Refills this object in place and repeats the constructor's read order exactly, so a field
     * added to any one of the three methods must be added to all of them.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.photo_name = source.readString();
        this.count = source.readInt();
        // activity was written with writeParcelable, which stores its class name, and this class
        // loader lets the reader find that class; a null activity comes back null.
        this.activity = source.readParcelable(PersonActivePhotoBean.class.getClassLoader());
        this.img_list = source.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        this.from=source.readInt();
        this.updated=source.readLong();
        this.created_at=source.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.photo_name);
        dest.writeInt(this.count);
        dest.writeParcelable(this.activity, flags);
        dest.writeTypedList(this.img_list);
        dest.writeInt(this.from);
        dest.writeLong(updated);
        dest.writeLong(created_at);
    }

    public MiniClubPhotoListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.photo_name = in.readString();
        this.count = in.readInt();
        this.activity = in.readParcelable(PersonActivePhotoBean.class.getClassLoader());
        this.img_list = in.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        this.from=in.readInt();
        this.updated=in.readLong();
        this.created_at=in.readLong();
    }

    public static final Parcelable.Creator<MiniClubPhotoListBean> CREATOR = new Parcelable.Creator<MiniClubPhotoListBean>() {
        @Override
        public MiniClubPhotoListBean createFromParcel(Parcel source) {
            return new MiniClubPhotoListBean(source);
        }

        @Override
        public MiniClubPhotoListBean[] newArray(int size) {
            return new MiniClubPhotoListBean[size];
        }
    };
}
