/*
 * Describes one skin item with id, type and flag ints, four image strings, and a selected flag.
 * All fields, selected included, cross an Android Parcel in the order id, type, is_delete,
 * common_type, then bc_img and the three path images, then selected. The Parcel constructor reads
 * that same order, and CREATOR calls it.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AISkinBean implements Parcelable {

    //皮肤id
    public int id;
    public String bc_img;
    public int type;
    public int is_delete;
    public int common_type;
    public String path_img;
    public String path_img_two;
    public String path_img_three;

    //行为数据
    public boolean selected;


    public AISkinBean() {
    }

    /**
     * Sets only type and selected, so id and the other ints stay 0 and every image string stays
     * null.
     */
    public AISkinBean(int type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.is_delete);
        dest.writeInt(this.common_type);
        dest.writeString(this.bc_img);
        dest.writeString(this.path_img);
        dest.writeString(this.path_img_two);
        dest.writeString(this.path_img_three);
        // selected travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public AISkinBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.is_delete = in.readInt();
        this.common_type = in.readInt();
        this.bc_img = in.readString();
        this.path_img = in.readString();
        this.path_img_two = in.readString();
        this.path_img_three = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<AISkinBean> CREATOR = new Creator<AISkinBean>() {
        @Override
        public AISkinBean createFromParcel(Parcel source) {
            return new AISkinBean(source);
        }

        @Override
        public AISkinBean[] newArray(int size) {
            return new AISkinBean[size];
        }
    };
}
