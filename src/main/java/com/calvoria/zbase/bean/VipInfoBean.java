/*
 * Holds seven number fields and parcels them in one fixed order: five ints, vip_type through
 * is_continuous, then the two long timestamps. Both the Parcel constructor and readFromParcel read
 * that order back, and CREATOR builds instances through the constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfoBean implements Parcelable {

    // if add or del field must be change function readFromParcel
//    "vip_type":  会员类型--1-小会员/0-普通用户
//    "vip_status": vip_type为"1" -- 0-到期（延期弹框）/1-启用/2即将到期/3-取消自动续费 （非vip：已开通但没付款）
//    "small_vip": 小会员价格
//    "big_vip": 大会员
//    "is_continuous": 是否启用自动续费(0--未开启/1-开启)
//    "vip_end_time": vip过期时间戳
//    "server_time": 当前服务器时间戳
    public int vip_type;
    public int vip_status;
    public int small_vip;
    public int big_vip;
    public int is_continuous;
    public long vip_end_time;
    public long server_time;

    public VipInfoBean() {
    }

    /**
     * Refills an existing instance instead of creating a new one. It repeats the constructor's
     * reads, so both must change together whenever writeToParcel changes.
     */
    public void readFromParcel(Parcel p) {
        vip_type = p.readInt();
        vip_status = p.readInt();
        small_vip = p.readInt();
        big_vip = p.readInt();
        is_continuous = p.readInt();
        // The two times are read with readLong to match writeLong; reading them as ints would
        // split each 8-byte value and misplace server_time.
        vip_end_time = p.readLong();
        server_time = p.readLong();
    }

    public VipInfoBean(Parcel in) {
        vip_type = in.readInt();
        vip_status = in.readInt();
        small_vip = in.readInt();
        big_vip = in.readInt();
        is_continuous = in.readInt();
        vip_end_time = in.readLong();
        server_time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vip_type);
        dest.writeInt(vip_status);
        dest.writeInt(small_vip);
        dest.writeInt(big_vip);
        dest.writeInt(is_continuous);
        dest.writeLong(vip_end_time);
        dest.writeLong(server_time);
    }

    public static final Creator<VipInfoBean> CREATOR = new Creator<VipInfoBean>() {
        @Override
        public VipInfoBean createFromParcel(Parcel in) {
            return new VipInfoBean(in);
        }

        @Override
        public VipInfoBean[] newArray(int size) {
            return new VipInfoBean[size];
        }
    };
}
