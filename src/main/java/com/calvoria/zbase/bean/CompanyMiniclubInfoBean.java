/*
 * Carries a small club record (an int id, a name and a logo string) through an Android Parcel.
 * writeToParcel, readFromParcel and the Parcel constructor all use the order int, string, string,
 * and must stay in step.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyMiniclubInfoBean implements Parcelable {

    public int id;
    public String name;
    public String logo;


    /**
     * Leaves id 0 and both strings null.
     */
    public CompanyMiniclubInfoBean() {
        super();
    }

    //Parcelable接口一个方法
    public int describeContents() {
        return 0;
    }

    //从Parcel中读取数据到当前对象
    public void readFromParcel(Parcel source) {
        // Overwrites this instance's fields from the Parcel instead of building a new one, in the
        // same order as writeToParcel.
        id = source.readInt();
        name = source.readString();
        logo = source.readString();
    }

    //Parcelable接口一个方法
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(logo);
    }

    //为了实现CREATOR，添加此构造方法
    public CompanyMiniclubInfoBean(Parcel source) {
        // Reads id, name and logo in writeToParcel's order; CREATOR calls this for each
        // unparcelled instance.
        id = source.readInt();
        name = source.readString();
        logo = source.readString();
    }


    /**
     * Android calls this to rebuild instances; newArray returns a null-filled array of the given
     * size.
     */
    public static final Parcelable.Creator<CompanyMiniclubInfoBean> CREATOR = new Parcelable.Creator<CompanyMiniclubInfoBean>() {
        public CompanyMiniclubInfoBean createFromParcel(Parcel source) {
            return new CompanyMiniclubInfoBean(source);
        }

        public CompanyMiniclubInfoBean[] newArray(int size) {
            return new CompanyMiniclubInfoBean[size];
        }
    };
}
