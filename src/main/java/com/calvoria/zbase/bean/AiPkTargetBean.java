/*
 * Describes one entry with id, title, logo, minute and a select flag, and can pass through an
 * Android Parcel. writeToParcel and the Parcel constructor keep one shared field order, and
 * CREATOR builds instances through that constructor. AiPkRoomDatas uses this CREATOR to rebuild
 * its target list.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AiPkTargetBean implements Parcelable {

    /**
     * id is not a parameter, so it stays 0, and select starts false.
     */
    public AiPkTargetBean(String title, String logo, int minute) {
        this.title = title;
        this.logo = logo;
        this.minute = minute;
    }

    public int id;
    public String title;
    public String logo;
    public int minute;
    public boolean select;


    public int describeContents() {
        return 0;
    }

    /**
     * The order id, title, logo, minute, select is the contract the Parcel constructor reads back;
     * a new field must be added to both methods at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeInt(this.minute);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public AiPkTargetBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        this.minute = in.readInt();
        this.select = in.readByte() != 0;
    }

    public static final Creator<AiPkTargetBean> CREATOR = new Creator<AiPkTargetBean>() {
        @Override
        public AiPkTargetBean createFromParcel(Parcel source) {
            return new AiPkTargetBean(source);
        }

        @Override
        public AiPkTargetBean[] newArray(int size) {
            return new AiPkTargetBean[size];
        }
    };
}
