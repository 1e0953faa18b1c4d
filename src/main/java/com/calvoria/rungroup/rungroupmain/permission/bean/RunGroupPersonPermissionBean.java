/*
 * Parcelable person record made of a user id, a realname and a nested DeptAuthBean. The
 * department-admin lists display these records, and they can pass between components through a
 * Parcel.
 */
package com.calvoria.rungroup.rungroupmain.permission.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.DeptAuthBean;

public class RunGroupPersonPermissionBean implements Parcelable {
    public int userid;
    public String realname;
    public DeptAuthBean dept_auth;

    public static final Parcelable.Creator<RunGroupPersonPermissionBean> CREATOR = new Parcelable.Creator<RunGroupPersonPermissionBean>() {
        @Override
        public RunGroupPersonPermissionBean createFromParcel(Parcel source) {
            return new RunGroupPersonPermissionBean(source);
        }

        @Override
        public RunGroupPersonPermissionBean[] newArray(int size) {
            return new RunGroupPersonPermissionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * dept_auth is written as a nested Parcelable using the same flags, so a null dept_auth is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userid);
        dest.writeString(this.realname);
        dest.writeParcelable(this.dept_auth, flags);
    }

    public RunGroupPersonPermissionBean() {
    }

    /**
     * The read order mirrors writeToParcel exactly: int, then string, then parcelable. The
     * DeptAuthBean class loader lets readParcelable locate that class's CREATOR.
     */
    public RunGroupPersonPermissionBean(Parcel in) {
        this.userid = in.readInt();
        this.realname = in.readString();
        this.dept_auth = in.readParcelable(DeptAuthBean.class.getClassLoader());
    }
}
