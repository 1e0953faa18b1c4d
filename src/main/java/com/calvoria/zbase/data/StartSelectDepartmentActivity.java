/*
 * Carries a company id and two flags through a Parcel. The two-argument constructor leaves isAdmin
 * at its default false, and the three-argument one sets it. writeToParcel and the Parcel
 * constructor share one order: the int, then the showNoDept byte, then the isAdmin byte.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 去选择部门
 */

public class StartSelectDepartmentActivity implements Parcelable {
    public static final String ACTION = "rungroup.apply.SelectDepartmentActivity";
    public boolean showNoDept;
    public int company_id;
    public boolean isAdmin; //是否管理员

    public StartSelectDepartmentActivity(int companyId, boolean showNoDepartment) {
        company_id = companyId;
        showNoDept = showNoDepartment;
    }

    public StartSelectDepartmentActivity(int companyId, boolean showNoDepartment,boolean is_admin) {
        company_id = companyId;
        showNoDept = showNoDepartment;
        isAdmin = is_admin;
    }


    public static final Creator<StartSelectDepartmentActivity> CREATOR = new Creator<StartSelectDepartmentActivity>() {
        @Override
        public StartSelectDepartmentActivity createFromParcel(Parcel source) {
            return new StartSelectDepartmentActivity(source);
        }

        @Override
        public StartSelectDepartmentActivity[] newArray(int size) {
            return new StartSelectDepartmentActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.company_id);
        // Each boolean goes into the Parcel as one byte, 1 for true and 0 for false, and the
        // reader treats any nonzero byte as true.
        dest.writeByte(this.showNoDept ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
    }



    public StartSelectDepartmentActivity(Parcel in) {
        this.company_id = in.readInt();
        // This must read in the exact write order, because swapping the two byte reads would swap
        // the flags without raising any error.
        this.showNoDept = in.readByte() != 0;
        this.isAdmin = in.readByte() != 0;
    }
}
