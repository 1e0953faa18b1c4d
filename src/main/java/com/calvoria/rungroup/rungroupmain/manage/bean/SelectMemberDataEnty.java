/*
 * One selectable entry that can be passed as an Android Parcel: writeToParcel writes its five
 * fields in declaration order and the Parcel constructor reads them back in that same order, with
 * CREATOR as the framework's way to rebuild it.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectMemberDataEnty implements Parcelable {

    public int id;
    public int required_id;
    public String content;
    public int created_at;
    public boolean selected;

    public SelectMemberDataEnty() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(required_id);
        parcel.writeString(content);
        parcel.writeInt(created_at);
        // selected is stored as one byte: true becomes 1 and false becomes 0.
        parcel.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public SelectMemberDataEnty(Parcel in) {
        id = in.readInt();
        required_id = in.readInt();
        content = in.readString();
        created_at = in.readInt();
        // Any nonzero byte reads as true, so the 1 written above comes back as true and 0 comes
        // back as false.
        selected = in.readByte() != 0;
    }

    public static final Creator<SelectMemberDataEnty> CREATOR = new Creator<SelectMemberDataEnty>() {
        @Override
        public SelectMemberDataEnty createFromParcel(Parcel in) {
            return new SelectMemberDataEnty(in);
        }

        @Override
        public SelectMemberDataEnty[] newArray(int size) {
            return new SelectMemberDataEnty[size];
        }
    };
}
