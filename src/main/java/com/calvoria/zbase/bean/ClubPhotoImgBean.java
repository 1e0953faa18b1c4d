/*
 * Holds one photo: server data (id, pics, username, created), size and dimensions, and interface
 * state such as crop, viewed, selected and menu flags. It moves between components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel share one field order: four
 * values, three ints, two boolean bytes, the file path, then four boolean bytes. A change to one
 * must be matched in the other two.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClubPhotoImgBean implements Parcelable {

    /**
     * id : 174
     * pics :
     * username :
     * created : 1552031716
     */

    public int id;
    public String pics;
    public String username;
    public String created;
    public int file_size;//文件大小，以B为单位
    /**
     * The width and height are ints and start at zero until they are set or read from a parcel.
     */
    public int width;
    public int height;
    public boolean needCrop;//是否需要裁剪

    public boolean hasSeeBig;//是否点开查看了大图

    /**
     * Sets needCrop to true by default, so a new photo asks for cropping unless a caller turns it
     * off.
     */
    public ClubPhotoImgBean() {
        needCrop = true;
    }

    /**
     * A file path on the device, carried through the parcel with the other fields.
     */
    public String filePath;//文件路径

    public boolean selected;//是否选中,如果是true，则界面选中的图标应该亮亮的，否则应该是暗暗的。

    public boolean showSelect;//是否显示可选更改按钮

    public boolean showMore;//是否显示更多，删除和编辑

    /**
     * Another boolean for the interface, stored in the parcel as the last byte.
     */
    public boolean moreRight;


    /**
     * Refills this existing object in the same order that writeToParcel uses, so every field is
     * replaced, needCrop included.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.pics = source.readString();
        this.username = source.readString();
        this.created = source.readString();
        this.file_size = source.readInt();
        this.width = source.readInt();
        this.height = source.readInt();
        // A boolean read from a byte. Any value other than 0 gives true, which matches the 1 or 0
        // that the writer uses.
        this.needCrop = source.readByte() != 0;
        this.hasSeeBig = source.readByte() != 0;
        this.filePath = source.readString();
        this.selected = source.readByte() != 0;
        this.showSelect = source.readByte() != 0;
        this.showMore = source.readByte() != 0;
        this.moreRight = source.readByte() != 0;
    }

    /**
     * Called by CREATOR. needCrop ends up holding the value read from the parcel.
     */
    public ClubPhotoImgBean(Parcel in) {
        this.needCrop = true;
        this.id = in.readInt();
        this.pics = in.readString();
        this.username = in.readString();
        this.created = in.readString();
        this.file_size = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.needCrop = in.readByte() != 0;
        this.hasSeeBig = in.readByte() != 0;
        this.filePath = in.readString();
        this.selected = in.readByte() != 0;
        this.showSelect = in.readByte() != 0;
        this.showMore = in.readByte() != 0;
        this.moreRight = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout. For example, filePath sits between the
        // hasSeeBig byte and the selected byte, so the readers must take it at that same position.
        dest.writeInt(this.id);
        dest.writeString(this.pics);
        dest.writeString(this.username);
        dest.writeString(this.created);
        dest.writeInt(this.file_size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.needCrop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSeeBig ? (byte) 1 : (byte) 0);
        dest.writeString(this.filePath);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moreRight ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors in the parcel.
        return 0;
    }

    /**
     * The Parcelable contract requires this creator to rebuild photos and arrays of photos.
     */
    public static final Creator<ClubPhotoImgBean> CREATOR = new Creator<ClubPhotoImgBean>() {
        @Override
        public ClubPhotoImgBean createFromParcel(Parcel source) {
            return new ClubPhotoImgBean(source);
        }

        @Override
        public ClubPhotoImgBean[] newArray(int size) {
            return new ClubPhotoImgBean[size];
        }
    };
}
