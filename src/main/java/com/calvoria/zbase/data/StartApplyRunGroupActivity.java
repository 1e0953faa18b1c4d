/*
 * Carries company_id, the pwd string and three boolean flags (id_no, member_id, email) through an
 * Android Parcel with the ACTION name string. writeToParcel and the Parcel constructor behind
 * CREATOR use one fixed order: company_id, pwd, id_no, member_id, email. The no-argument
 * constructor leaves these at 0, null and false.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartApplyRunGroupActivity implements Parcelable {
    public static final String ACTION = "rungroup.apply.ApplyRunGroupActivity";
    public int company_id;
    public String pwd;
    public boolean id_no,member_id,email ;

    public StartApplyRunGroupActivity(int company_id, String pwd, boolean id_no, boolean member_id, boolean email) {
        this.company_id = company_id;
        this.pwd = pwd;
        this.id_no = id_no;
        this.member_id = member_id;
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(company_id);
        // writeString accepts null, and readString then returns null, so an unset pwd survives the
        // round trip.
        dest.writeString(pwd);
        // Each flag becomes one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (id_no ? 1 : 0));
        dest.writeByte((byte) (member_id ? 1 : 0));
        dest.writeByte((byte) (email ? 1 : 0));
    }

    public StartApplyRunGroupActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartApplyRunGroupActivity(Parcel in) {
        company_id = in.readInt();
        pwd = in.readString();
        id_no = in.readByte() != 0;
        member_id = in.readByte() != 0;
        email = in.readByte() != 0;
    }

    public static final Creator<StartApplyRunGroupActivity> CREATOR = new Creator<StartApplyRunGroupActivity>() {
        @Override
        public StartApplyRunGroupActivity createFromParcel(Parcel in) {
            return new StartApplyRunGroupActivity(in);
        }

        @Override
        public StartApplyRunGroupActivity[] newArray(int size) {
            return new StartApplyRunGroupActivity[size];
        }
    };
}
