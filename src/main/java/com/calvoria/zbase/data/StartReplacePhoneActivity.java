/*
 * Carries a type int and a boolean flag through a Parcel. writeToParcel writes the int and then
 * the flag as one byte, and the Parcel constructor reads them back in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartReplacePhoneActivity implements Parcelable {

    public static final String ACTION="com.calvoria.will.mine.account.ReplacePhoneActivity";

    public int type;

    public boolean isNeedOpenMyRunGroupActivity;

    public StartReplacePhoneActivity(int type, boolean isNeedOpenMyRunGroupActivity) {
        this.type = type;
        this.isNeedOpenMyRunGroupActivity = isNeedOpenMyRunGroupActivity;
    }

    /**
     * Leaves type at 0 and the flag false.
     */
    public StartReplacePhoneActivity() {
    }

    public static final Creator<StartReplacePhoneActivity> CREATOR = new Creator<StartReplacePhoneActivity>() {
        @Override
        public StartReplacePhoneActivity createFromParcel(Parcel in) {
            return new StartReplacePhoneActivity(in);
        }

        @Override
        public StartReplacePhoneActivity[] newArray(int size) {
            return new StartReplacePhoneActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        // True is written as 1 and false as 0. On reading, any non-zero byte counts as true.
        parcel.writeByte((byte) (isNeedOpenMyRunGroupActivity ? 1 : 0));
    }

    public StartReplacePhoneActivity(Parcel parcel){
        type=parcel.readInt();
        isNeedOpenMyRunGroupActivity=parcel.readByte()!=0;
    }
}
