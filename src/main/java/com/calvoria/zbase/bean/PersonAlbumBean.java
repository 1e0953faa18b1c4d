/*
 * A photo in a user's album, with its id, owner, image url and int flags from JSON, plus two
 * booleans, addIcon and clicked, that are not in the sample JSON. The class is a Parcelable; all
 * three of its Parcel methods share one field order, and each boolean is sent as one byte.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonAlbumBean implements Parcelable {


    /**
     * id : 89
     * user_id : 220
     * is_face : 0
     * is_home : 0
     * is_delete : 0
     * is_real_avatar : 0
     */

    public int id;
    public int user_id;
    public String img_url;
    public int is_face;
    public int is_home;
    public int is_delete;
    public int is_real_avatar;

    /**
     * addIcon and clicked are not in the JSON sample, but both go through the Parcel.
     */
    public boolean addIcon;
    public boolean clicked;

    /**
     * Builds an entry with only addIcon set; id, user_id and the flags stay 0, and img_url stays
     * null.
     */
    public PersonAlbumBean(boolean addIcon) {
        this.addIcon = addIcon;
    }

    /**
     * Refills this instance in the order writeToParcel writes: seven fields, then the two boolean
     * bytes; any non-zero byte reads as true.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        user_id = source.readInt();
        img_url = source.readString();
        is_face = source.readInt();
        is_home = source.readInt();
        is_delete = source.readInt();
        is_real_avatar = source.readInt();
        addIcon = source.readByte() != 0;
        clicked = source.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is: id, user_id, img_url, four int flags, then addIcon and clicked as bytes 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.img_url);
        dest.writeInt(this.is_face);
        dest.writeInt(this.is_home);
        dest.writeInt(this.is_delete);
        dest.writeInt(this.is_real_avatar);
        dest.writeByte(this.addIcon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clicked ? (byte) 1 : (byte) 0);
    }

    public PersonAlbumBean() {
    }

    /**
     * Reads in the same order as readFromParcel; CREATOR uses this constructor.
     */
    public PersonAlbumBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.img_url = in.readString();
        this.is_face = in.readInt();
        this.is_home = in.readInt();
        this.is_delete = in.readInt();
        this.is_real_avatar = in.readInt();
        this.addIcon = in.readByte() != 0;
        this.clicked = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR by name when it unparcels a PersonAlbumBean.
     */
    public static final Parcelable.Creator<PersonAlbumBean> CREATOR = new Parcelable.Creator<PersonAlbumBean>() {
        @Override
        public PersonAlbumBean createFromParcel(Parcel source) {
            return new PersonAlbumBean(source);
        }

        @Override
        public PersonAlbumBean[] newArray(int size) {
            return new PersonAlbumBean[size];
        }
    };
}
