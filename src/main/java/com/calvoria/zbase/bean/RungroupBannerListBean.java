/*
 * Holds one typed run-group list item together with the viewer's admin roles and VIP status, and
 * passes it between components as a Parcelable. Instances come from the long field-by-field
 * constructor, the empty constructor, or the Parcel constructor that CREATOR uses. writeToParcel
 * and the Parcel constructor handle all seventeen fields in declaration order. Any new field must
 * therefore be added to both at the same place.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RungroupBannerListBean implements Parcelable{
    public int type;//1公司ID，2我的ID，3botton ID

    public int id;//vip新人引导广告ID
    public String vip_banner_url;//公司vip广告URL
    public String vip_banner_jump;//公司vip弹窗跳转地址
    public String vip_bg_color;//公司vip弹窗背景色


    /**
     * 企业id
     */
    public int company_id;

    public boolean isMainAdmin;
    public boolean isChildAdmin;
    public boolean isDeptAdmin;

    public int vip_type;//0普通 1VIP 2专属VIP
    public int vip_over_time;
    public int vip_over_days;
    public int vip_remain_days;
    public String vip_end_time;
    public String vip_range;
    public String vip_buy_entrance;
    public int vip_upgrade_tip;

    /**
     * Maps parameters onto differently named fields; for example, userDateVip fills vip_over_time,
     * userVip fills vip_end_time and group_show_vip_payment fills vip_upgrade_tip. id,
     * vip_banner_url, vip_banner_jump and vip_bg_color are not set here and stay 0 or null.
     */
    public RungroupBannerListBean(int type, int company_id,
                                  boolean isMainAdmin, boolean isChildAdmin, boolean isDeptAdmin,int userVipType,
                                  int userDateVip,int userDateVipDays,int vipRemain,String userVip,String eightRight,String buyEntrance,int group_show_vip_payment) {
        this.type = type;
        this.company_id = company_id;
        this.isMainAdmin = isMainAdmin;
        this.isChildAdmin = isChildAdmin;
        this.isDeptAdmin = isDeptAdmin;
        this.vip_type = userVipType;
        this.vip_over_time = userDateVip;
        this.vip_over_days = userDateVipDays;
        this.vip_remain_days = vipRemain;
        this.vip_end_time = userVip;
        this.vip_range = eightRight;
        this.vip_buy_entrance = buyEntrance;
        this.vip_upgrade_tip = group_show_vip_payment;

    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeInt(id);
        parcel.writeString(vip_banner_url);
        parcel.writeString(vip_banner_jump);
        parcel.writeString(vip_bg_color);
        parcel.writeInt(company_id);
        // Each admin flag is stored as a single byte, 1 for true and 0 for false, which matches
        // the != 0 checks in the Parcel constructor.
        parcel.writeByte(isMainAdmin ? (byte) 1 : (byte) 0);
        parcel.writeByte(isChildAdmin ? (byte) 1 : (byte) 0);
        parcel.writeByte(isDeptAdmin ? (byte) 1 : (byte) 0);
        parcel.writeInt(vip_type);
        parcel.writeInt(vip_over_time);
        parcel.writeInt(vip_over_days);
        parcel.writeInt(vip_remain_days);
        parcel.writeString(vip_end_time);
        parcel.writeString(vip_range);
        parcel.writeString(vip_buy_entrance);
        parcel.writeInt(vip_upgrade_tip);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RungroupBannerListBean> CREATOR = new Creator<RungroupBannerListBean>() {
        @Override
        public RungroupBannerListBean createFromParcel(Parcel in) {
            return new RungroupBannerListBean(in);
        }

        @Override
        public RungroupBannerListBean[] newArray(int size) {
            return new RungroupBannerListBean[size];
        }
    };


    /**
     * Leaves every field at its default, so callers assign only what they need before parceling.
     */
    public RungroupBannerListBean() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote; for example, the sixth value is
     * company_id as an int.
     */
    public RungroupBannerListBean(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        vip_banner_url = in.readString();
        vip_banner_jump = in.readString();
        vip_bg_color = in.readString();
        company_id = in.readInt();
        isMainAdmin = in.readByte() != 0;
        isChildAdmin = in.readByte() != 0;
        isDeptAdmin = in.readByte() != 0;
        vip_type = in.readInt();
        vip_over_time = in.readInt();
        vip_over_days = in.readInt();
        vip_remain_days = in.readInt();
        vip_end_time = in.readString();
        vip_range = in.readString();
        vip_buy_entrance = in.readString();
        vip_upgrade_tip = in.readInt();
    }
}
