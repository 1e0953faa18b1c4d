/*
 * Carries a type, a number, a list of integer ids and a single CompanyDepartmentBean through an
 * Android Parcel, alongside the ACTION name string the class exposes. writeToParcel writes the
 * fields in the order type, number, ids, department. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Changing the order on one side without the other
 * misaligns every later field.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class StartActiveDepartmentActivity implements Parcelable {
    public static final String ACTION = "rungroup.apply.ActiveDepartmentActivity";
    public int type,number;
    public List<Integer> ids;
    public CompanyDepartmentBean mDepartment;

    public StartActiveDepartmentActivity(int type,int number, List<Integer> ids, CompanyDepartmentBean mDepartment) {
        this.type = type;this.number = number;this.ids=ids;this.mDepartment=mDepartment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(number);
        dest.writeList(ids);
        // writeParcelable stores the object's class name before its data, which is what lets
        // readParcelable find the bean's CREATOR.
        dest.writeParcelable(mDepartment,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartActiveDepartmentActivity(Parcel in) {
        type = in.readInt();
        number = in.readInt();
        // readList adds into the list it is given rather than returning one, so an empty ArrayList
        // has to exist before the call.
        ids = new ArrayList<>();
        in.readList(ids,Integer.class.getClassLoader());
        mDepartment = in.readParcelable(CompanyDepartmentBean.class.getClassLoader());
    }

    public static final Creator<StartActiveDepartmentActivity> CREATOR = new Creator<StartActiveDepartmentActivity>() {
        @Override
        public StartActiveDepartmentActivity createFromParcel(Parcel in) {
            return new StartActiveDepartmentActivity(in);
        }

        @Override
        public StartActiveDepartmentActivity[] newArray(int size) {
            return new StartActiveDepartmentActivity[size];
        }
    };


}
