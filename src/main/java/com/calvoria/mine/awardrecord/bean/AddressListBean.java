/*
 * Holds one address entry (contact, region parts, detail and default flag) and makes it Parcelable
 * so it can pass through Android Parcels. writeToParcel and the Parcel constructor must read and
 * write the fields in the same order, and CREATOR ties them together for unparceling.
 */
package com.calvoria.mine.awardrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：地址列表Bean
 *
 */
public class AddressListBean implements Parcelable {

    public String name;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String detailAddress;//详细地址
    public boolean isDefault;//是否默认地址


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    public AddressListBean() {

    }

    /**
     * Fields are written in a fixed order that AddressListBean(Parcel) reads back one by one;
     * adding or reordering a field needs the same change on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.detailAddress);
        // A Parcel has no boolean writer here, so the flag is stored as byte 1 or 0 and read back
        // as non-zero means true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    public AddressListBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.detailAddress = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public
     * static final.
     */
    public static final Parcelable.Creator<AddressListBean> CREATOR = new Parcelable.Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel source) {
            return new AddressListBean(source);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };
}
