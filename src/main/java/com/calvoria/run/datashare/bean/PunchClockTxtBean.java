/*
 * Carries a text entry's id, content, integer created_at, theme_id and selection flag through
 * Android Parcels. writeToParcel writes them in that order, with selected as a 1 or 0 byte. Both
 * the Parcel constructor and readFromParcel read them back in the identical order, so adding a
 * field means changing all three places together.
 */
package com.calvoria.run.datashare.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PunchClockTxtBean implements Parcelable {

    public int id ;
    public String content ;
    public int created_at ;
    public int theme_id ;
    public boolean selected ;
    /**
     * Overwrites every field of an existing instance from the parcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        content = in.readString();
        created_at = in.readInt();
        theme_id = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeInt(created_at);
        dest.writeInt(theme_id);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PunchClockTxtBean() {
    }

    public PunchClockTxtBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        created_at = in.readInt();
        theme_id = in.readInt();
        selected = in.readByte() != 0;
    }

    public static final Creator<PunchClockTxtBean> CREATOR = new Creator<PunchClockTxtBean>() {
        @Override
        public PunchClockTxtBean createFromParcel(Parcel in) {
            return new PunchClockTxtBean(in);
        }

        @Override
        public PunchClockTxtBean[] newArray(int size) {
            return new PunchClockTxtBean[size];
        }
    };
}
