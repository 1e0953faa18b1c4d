/*
 * Passes a user id and an edit flag through a Parcel. The Parcel constructor delegates to
 * readFromParcel, which reads the two values in the order writeToParcel writes them.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartPersonalInfoActivity implements Parcelable {

    public static final String ACTION="com.calvoria.setting.personaldata.PersonInfoActivity";


    public int uid;

    public boolean edit;

    /**
     * Leaves edit at false.
     */
    public StartPersonalInfoActivity(int uid) {
        this.uid = uid;
    }

    public StartPersonalInfoActivity(int uid, boolean edit) {
        this.uid = uid;
        this.edit = edit;
    }

    public static final Creator<StartPersonalInfoActivity> CREATOR = new Creator<StartPersonalInfoActivity>() {
        @Override
        public StartPersonalInfoActivity createFromParcel(Parcel in) {
            return new StartPersonalInfoActivity(in);
        }

        @Override
        public StartPersonalInfoActivity[] newArray(int size) {
            return new StartPersonalInfoActivity[size];
        }
    };

    public void readFromParcel(Parcel parcel) {
        uid = parcel.readInt();
        // The flag travels as one byte: true is written as 1 and false as 0, and any non-zero byte
        // reads back as true.
        edit=parcel.readByte()!=0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(uid);
        parcel.writeByte((byte) (edit ? 1 : 0));
    }

    public StartPersonalInfoActivity(Parcel parcel){
        readFromParcel(parcel);
    }
}
