/*
 * Carries four int permission flags and moves them between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptAuthBean implements Parcelable {

    public int dept_user_approval;
    public int invitation_user;
    public int admin_dept_user;
    public int dept_activity;

    public DeptAuthBean() {

    }

    /**
     * Must read in exactly the order writeToParcel writes. Because all four fields are ints,
     * reordering either side swaps flag values without any error.
     */
    public DeptAuthBean(Parcel in) {
        dept_user_approval = in.readInt();
        invitation_user = in.readInt();
        admin_dept_user = in.readInt();
        dept_activity = in.readInt();
    }

    public static final Creator<DeptAuthBean> CREATOR = new Creator<DeptAuthBean>() {
        @Override
        public DeptAuthBean createFromParcel(Parcel in) {
            return new DeptAuthBean(in);
        }

        @Override
        public DeptAuthBean[] newArray(int size) {
            return new DeptAuthBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dept_user_approval);
        dest.writeInt(invitation_user);
        dest.writeInt(admin_dept_user);
        dest.writeInt(dept_activity);
    }
}
