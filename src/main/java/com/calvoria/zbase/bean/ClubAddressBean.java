/*
 * Holds a place picked for a club, with its province, city, area, name and street address, plus
 * two map points: the current located position and the searched position. It moves between
 * components as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all use the
 * same field order: five strings, then two LatLng values, then the select flag as a byte. A change
 * to one of them must be matched in the other two.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class ClubAddressBean implements Parcelable {

    public String province;//  : 陕西
    public String city;// : 西安
    public String area;// : 雁塔
    public String name;// : 曲江国际会展中心(含元殿会场)
    public String address;// : 雁南五路与曲江池北路交叉口曲江国际会展中心
    public LatLng mCurrentLatLng;//当前定位位置
    public LatLng mSearchLatLng;//搜索位置
    /**
     * Not set by either of the constructors that take values, so it starts false until the caller
     * sets it.
     */
    public boolean select;//是否选中

    /**
     * Fills everything except select, which stays false.
     */
    public ClubAddressBean(String province, String city, String area, String name,
                           String address, LatLng mCurrentLatLng,
                           LatLng mSearchLatLng) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.name = name;
        this.address = address;
        this.mCurrentLatLng = mCurrentLatLng;
        this.mSearchLatLng = mSearchLatLng;
    }

    public ClubAddressBean() {
    }

    /**
     * Refills this existing object in the same order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.province = source.readString();
        this.city = source.readString();
        this.area = source.readString();
        this.name = source.readString();
        this.address = source.readString();
        // readParcelable needs LatLng's class loader so it can create the map type. The value read
        // back may be null if a null was written.
        this.mCurrentLatLng = source.readParcelable(LatLng.class.getClassLoader());
        this.mSearchLatLng = source.readParcelable(LatLng.class.getClassLoader());
        this.select = source.readByte() != 0;
    }

    /**
     * Called by CREATOR. Its read sequence must stay identical to writeToParcel.
     */
    public ClubAddressBean(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.mCurrentLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.mSearchLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.name);
        dest.writeString(this.address);
        // writeParcelable records the class name along with the data, and it also accepts null.
        // The flags value is passed through unchanged.
        dest.writeParcelable(this.mCurrentLatLng, flags);
        dest.writeParcelable(this.mSearchLatLng, flags);
        // Stored as 1 or 0 so the readers can compare against 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are kept in the parcel.
        return 0;
    }

    /**
     * The Parcelable contract requires this creator to rebuild the object from a parcel.
     */
    public static final Creator<ClubAddressBean> CREATOR = new Creator<ClubAddressBean>() {
        @Override
        public ClubAddressBean createFromParcel(Parcel source) {
            return new ClubAddressBean(source);
        }

        @Override
        public ClubAddressBean[] newArray(int size) {
            return new ClubAddressBean[size];
        }
    };
}
