/*
 * Bundles a type, a number, a list of integer ids and a list of CompanyDepartmentBean items so
 * they can pass through an Android Parcel with the ACTION name string. writeToParcel and the
 * Parcel constructor used by CREATOR must keep the same field order: type, number, ids, then the
 * department list.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class StartActiveSelectDepartmentActivity implements Parcelable {
    public static final String ACTION = "rungroup.apply.ActiveSelectDepartmentActivity";
    public int type,number;
    public List<Integer> ids;
    public List<CompanyDepartmentBean> mDepartment;

    public StartActiveSelectDepartmentActivity(int type, int number, List<Integer> ids, List<CompanyDepartmentBean> mDepartment) {
        this.type = type;
        this.number = number;
        this.ids = ids;
        this.mDepartment = mDepartment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(number);
        dest.writeList(ids);
        // writeTypedList stores only each item's own fields without its class name, which is why
        // the reader must name CompanyDepartmentBean.CREATOR to rebuild the items.
        dest.writeTypedList(mDepartment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartActiveSelectDepartmentActivity(Parcel in) {
        type = in.readInt();
        number = in.readInt();
        ids = new ArrayList<>();
        in.readList(ids,Integer.class.getClassLoader());
        // createTypedArrayList builds a new list from the count that writeTypedList wrote and uses
        // the given CREATOR for each entry.
        mDepartment = in.createTypedArrayList(CompanyDepartmentBean.CREATOR);
    }

    public static final Creator<StartActiveSelectDepartmentActivity> CREATOR = new Creator<StartActiveSelectDepartmentActivity>() {
        @Override
        public StartActiveSelectDepartmentActivity createFromParcel(Parcel in) {
            return new StartActiveSelectDepartmentActivity(in);
        }

        @Override
        public StartActiveSelectDepartmentActivity[] newArray(int size) {
            return new StartActiveSelectDepartmentActivity[size];
        }
    };
}
