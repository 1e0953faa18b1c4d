/*
 * Carries a number, a list of integer ids and a list of CompanyDepartmentBean items through an
 * Android Parcel with the ACTION name string. Fields are written in the order number, ids,
 * department list, and the Parcel constructor used by CREATOR reads them in that order. The ids
 * come back in a new ArrayList, and the departments in a new list built by
 * CompanyDepartmentBean.CREATOR.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class StartAllDepartmentActivity implements Parcelable {
    public static final String ACTION = "rungroup.apply.AllDepartmentActivity";
    public int number;
    public List<Integer> ids;
    public List<CompanyDepartmentBean> mDepartment ;

    public StartAllDepartmentActivity(int number, List<Integer> ids, List<CompanyDepartmentBean> mDepartment) {
        this.number = number;
        this.ids = ids;
        this.mDepartment = mDepartment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        // writeList tags each element with its type, so readList can restore the Integer values
        // without a typed creator.
        dest.writeList(ids);
        dest.writeTypedList(mDepartment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartAllDepartmentActivity(Parcel in) {
        number = in.readInt();
        ids = new ArrayList<>();
        in.readList(ids,Integer.class.getClassLoader());
        mDepartment = in.createTypedArrayList(CompanyDepartmentBean.CREATOR);
    }

    public static final Creator<StartAllDepartmentActivity> CREATOR = new Creator<StartAllDepartmentActivity>() {
        @Override
        public StartAllDepartmentActivity createFromParcel(Parcel in) {
            return new StartAllDepartmentActivity(in);
        }

        @Override
        public StartAllDepartmentActivity[] newArray(int size) {
            return new StartAllDepartmentActivity[size];
        }
    };
}
