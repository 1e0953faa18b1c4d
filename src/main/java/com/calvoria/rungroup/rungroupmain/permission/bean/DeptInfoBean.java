/*
 * Parcelable holder for two ints, is_upper_limit and upper_limit_people, so the object can be
 * placed in an Intent or Bundle and rebuilt on the other side.
 */
package com.calvoria.rungroup.rungroupmain.permission.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptInfoBean implements Parcelable {
    public int is_upper_limit;
    public int upper_limit_people;// 人数上限

    /**
     * Rebuilds instances through the Parcel constructor, as the Parcelable contract requires.
     */
    public static final Parcelable.Creator<DeptInfoBean> CREATOR = new Parcelable.Creator<DeptInfoBean>() {
        @Override
        public DeptInfoBean createFromParcel(Parcel source) {
            return new DeptInfoBean(source);
        }

        @Override
        public DeptInfoBean[] newArray(int size) {
            return new DeptInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_upper_limit);
        dest.writeInt(this.upper_limit_people);
    }

    public DeptInfoBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other would silently swap the two values.
     */
    public DeptInfoBean(Parcel in) {
        this.is_upper_limit = in.readInt();
        this.upper_limit_people = in.readInt();
    }
}
