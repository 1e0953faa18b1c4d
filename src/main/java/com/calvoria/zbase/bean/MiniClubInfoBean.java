/*
 * Holds a large set of profile, location, setting and counter fields and carries them between
 * Android components as a Parcelable. The parcel includes nested MiniClubGroupInfoBean,
 * MiniClubOpenInfo, QYDinfoBean and MiniclubCompanyInfoBean objects and a ClubPhotoImgBean list.
 * writeToParcel fixes one positional sequence of values, and the Parcel constructor (reached
 * through CREATOR) and readFromParcel read it back. A Parcel stores no field names, so the three
 * lists must match entry for entry in order and type; one missing or swapped read shifts every
 * later field.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MiniClubInfoBean implements Parcelable {
    public String activity_img;
    public int activity_is_pay;
    public int auth;
    public String business_license;
    public String chat_name;
    public int community_people;
    public int company_id;
    /**
     * qyd_info, company_info, group_info and open_ing go through writeParcelable, which records
     * the concrete class name before the object. A null value therefore round-trips as null, and
     * reading needs a class loader that can resolve that name.
     */
    public QYDinfoBean qyd_info;
    public MiniclubCompanyInfoBean company_info;//企业信息
    /**
     * photo_img_list uses writeTypedList and createTypedArrayList with ClubPhotoImgBean.CREATOR,
     * so items carry no class name and only that exact type can be read back. A null list reads
     * back as null.
     */
    public List<ClubPhotoImgBean> photo_img_list;
    public String contact_phone;
    public String contact_wechat;
    public int create_group_pay;
    public int create_lottery;
    public int create_match;
    public String desc;
    public String default_pic;
    public String do_end_time;
    public String do_start_time;
    public String do_week;
    public String email;
    public int fail_time;
    public int id;
    public int is_admin;
    public int is_buy;
    public int is_join;
    public int is_member;
    public int is_open_dianfeng;
    public int is_shop;
    /**
     * member_money is a float and jl a double, and each must be read with the matching readFloat
     * or readDouble. A mismatched read either misreads the value or shifts the ones after it.
     */
    public float member_money;
    public String lat;
    public String lon;
    public String logo;
    public int money_account_type;
    public String name;
    public String notice;
    public int pre_order_time;
    public int pre_show_type;
    public String qrcode;
    public int status;
    public int success_time;
    public String type_str;
    public int updated;
    public int user_count;
    public int week_activity_num;
    public int wechat_num;
    public String wechat_group_img;
    /**
     * Written with writeStringList and read with createStringArrayList, which builds a fresh
     * ArrayList. A null list stays null and an empty one stays empty.
     */
    public List<String> piclist;
    public String area;
    public String city;
    public String prov;
    public String address;
    public String photo_name;
    public int brand_id;
    public MiniClubGroupInfoBean group_info;
    public int is_search;
    public MiniClubOpenInfo open_ing;
    public String pre_miniapp;
    public int priority_show_tab;
    public String permission;
    public int is_open_coupon;
    public double jl;
    public int created;
    public int is_show_wechat;
    public int sys_company_id;
    public int is_open_chat;
    public int runing_activity_count;
    public int activity_count;
    public int type;

    /**
     * Declared apart from the other counters but placed in the parcel between is_shop and
     * qyd_info.
     */
    public int photo_count;

    /**
     * Leaves every field at its Java default, for objects whose fields are assigned directly or
     * filled later through readFromParcel.
     */
    public MiniClubInfoBean() {
    }

    /**
     * Overwrites this instance in place from the parcel's current read position, using the same
     * sequence as the Parcel constructor. Parcelable never calls this method; it runs only when
     * code invokes it directly.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.user_count = source.readInt();
        this.activity_count = source.readInt();
        this.name = source.readString();
        this.logo = source.readString();
        this.desc = source.readString();
        this.company_id = source.readInt();
        this.prov = source.readString();
        this.city = source.readString();
        this.area = source.readString();
        this.address = source.readString();
        this.lon = source.readString();
        this.lat = source.readString();
        this.photo_name = source.readString();
        this.money_account_type = source.readInt();
        this.qrcode = source.readString();
        this.type_str = source.readString();
        this.default_pic = source.readString();
        this.is_join = source.readInt();
        this.auth = source.readInt();
        this.piclist = source.createStringArrayList();
        // The class loader resolves the class name stored by writeParcelable. A null written by
        // writeToParcel comes back here as null, so group_info may be null after unparceling.
        this.group_info = source.readParcelable(MiniClubGroupInfoBean.class.getClassLoader());
        this.create_match = source.readInt();
        this.create_group_pay = source.readInt();
        this.is_search = source.readInt();
        this.create_lottery = source.readInt();
        this.is_open_dianfeng = source.readInt();
        this.contact_phone = source.readString();
        this.contact_wechat = source.readString();
        this.notice = source.readString();
        this.success_time = source.readInt();
        this.fail_time = source.readInt();
        this.updated = source.readInt();
        this.created = source.readInt();
        this.status = source.readInt();
        this.type = source.readInt();
        this.brand_id = source.readInt();
        // jl is the only double in the sequence, read right after brand_id and before
        // do_start_time.
        this.jl = source.readDouble();
        this.do_start_time = source.readString();
        this.do_end_time = source.readString();
        this.do_week = source.readString();
        this.open_ing = source.readParcelable(MiniClubOpenInfo.class.getClassLoader());
        this.email = source.readString();
        this.member_money = source.readFloat();
        this.is_member = source.readInt();
        this.is_admin = source.readInt();
        this.is_buy = source.readInt();
        this.pre_order_time = source.readInt();
        this.is_shop = source.readInt();
        this.photo_count = source.readInt();
        this.qyd_info = source.readParcelable(QYDinfoBean.class.getClassLoader());
        this.company_info = source.readParcelable(MiniclubCompanyInfoBean.class.getClassLoader());
        this.photo_img_list = source.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        this.community_people = source.readInt();
        this.wechat_num = source.readInt();
        this.wechat_group_img = source.readString();
        this.pre_show_type = source.readInt();
        this.pre_miniapp = source.readString();
        this.week_activity_num = source.readInt();
        this.activity_is_pay = source.readInt();
        this.activity_img = source.readString();
        this.chat_name = source.readString();
        this.business_license = source.readString();
        this.permission = source.readString();
        this.is_open_coupon = source.readInt();
        this.is_show_wechat = source.readInt();
        this.priority_show_tab = source.readInt();
        this.sys_company_id = source.readInt();
        this.is_open_chat = source.readInt();
        // runing_activity_count is the last value, so a new field is simplest to append after it
        // in all three sequences, which leaves the positions of earlier values unchanged.
        this.runing_activity_count = source.readInt();
    }

    /**
     * Defines the wire format: values go out in this exact order, and the flags argument i is
     * passed on to each nested writeParcelable call. Strings may be null because writeString and
     * readString round-trip null, while primitives always fill their slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_count);
        dest.writeInt(this.activity_count);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.desc);
        dest.writeInt(this.company_id);
        dest.writeString(this.prov);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeString(this.photo_name);
        dest.writeInt(this.money_account_type);
        dest.writeString(this.qrcode);
        dest.writeString(this.type_str);
        dest.writeString(this.default_pic);
        dest.writeInt(this.is_join);
        dest.writeInt(this.auth);
        dest.writeStringList(this.piclist);
        dest.writeParcelable(this.group_info, i);
        dest.writeInt(this.create_match);
        dest.writeInt(this.create_group_pay);
        dest.writeInt(this.is_search);
        dest.writeInt(this.create_lottery);
        dest.writeInt(this.is_open_dianfeng);
        dest.writeString(this.contact_phone);
        dest.writeString(this.contact_wechat);
        dest.writeString(this.notice);
        dest.writeInt(this.success_time);
        dest.writeInt(this.fail_time);
        dest.writeInt(this.updated);
        dest.writeInt(this.created);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.brand_id);
        dest.writeDouble(this.jl);
        dest.writeString(this.do_start_time);
        dest.writeString(this.do_end_time);
        dest.writeString(this.do_week);
        dest.writeParcelable(this.open_ing, i);
        dest.writeString(this.email);
        dest.writeFloat(this.member_money);
        dest.writeInt(this.is_member);
        dest.writeInt(this.is_admin);
        dest.writeInt(this.is_buy);
        dest.writeInt(this.pre_order_time);
        dest.writeInt(this.is_shop);
        dest.writeInt(this.photo_count);
        dest.writeParcelable(qyd_info, i);
        dest.writeParcelable(company_info, i);
        dest.writeTypedList(photo_img_list);
        dest.writeInt(community_people);
        dest.writeInt(wechat_num);
        dest.writeString(wechat_group_img);
        dest.writeInt(pre_show_type);
        dest.writeString(pre_miniapp);
        dest.writeInt(week_activity_num);
        dest.writeInt(activity_is_pay);
        dest.writeString(activity_img);
        dest.writeString(chat_name);
        dest.writeString(business_license);
        dest.writeString(permission);
        dest.writeInt(is_open_coupon);
        dest.writeInt(is_show_wechat);
        dest.writeInt(priority_show_tab);
        dest.writeInt(sys_company_id);
        dest.writeInt(is_open_chat);
        dest.writeInt(runing_activity_count);
    }

    /**
     * Builds a new instance for CREATOR.createFromParcel and repeats readFromParcel line for line.
     * A change to the format must be made here, in readFromParcel and in writeToParcel together.
     */
    public MiniClubInfoBean(Parcel in) {
        this.id = in.readInt();
        this.user_count = in.readInt();
        this.activity_count = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.desc = in.readString();
        this.company_id = in.readInt();
        this.prov = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.photo_name = in.readString();
        this.money_account_type = in.readInt();
        this.qrcode = in.readString();
        this.type_str = in.readString();
        this.default_pic = in.readString();
        this.is_join = in.readInt();
        this.auth = in.readInt();
        this.piclist = in.createStringArrayList();
        this.group_info = in.readParcelable(MiniClubGroupInfoBean.class.getClassLoader());
        this.create_match = in.readInt();
        this.create_group_pay = in.readInt();
        this.is_search = in.readInt();
        this.create_lottery = in.readInt();
        this.is_open_dianfeng = in.readInt();
        this.contact_phone = in.readString();
        this.contact_wechat = in.readString();
        this.notice = in.readString();
        this.success_time = in.readInt();
        this.fail_time = in.readInt();
        this.updated = in.readInt();
        this.created = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.brand_id = in.readInt();
        this.jl = in.readDouble();
        this.do_start_time = in.readString();
        this.do_end_time = in.readString();
        this.do_week = in.readString();
        this.open_ing = in.readParcelable(MiniClubOpenInfo.class.getClassLoader());
        this.email = in.readString();
        this.member_money = in.readFloat();
        this.is_member = in.readInt();
        this.is_admin = in.readInt();
        this.is_buy = in.readInt();
        this.pre_order_time = in.readInt();
        this.is_shop = in.readInt();
        this.photo_count = in.readInt();
        this.qyd_info = in.readParcelable(QYDinfoBean.class.getClassLoader());
        this.company_info = in.readParcelable(QYDinfoBean.class.getClassLoader());
        this.photo_img_list = in.createTypedArrayList(ClubPhotoImgBean.CREATOR);
        this.community_people = in.readInt();
        this.wechat_num = in.readInt();
        this.wechat_group_img = in.readString();
        this.pre_show_type = in.readInt();
        this.pre_miniapp = in.readString();
        this.week_activity_num = in.readInt();
        this.activity_is_pay = in.readInt();
        this.activity_img = in.readString();
        this.chat_name = in.readString();
        this.business_license = in.readString();
        this.permission = in.readString();
        this.is_open_coupon = in.readInt();
        this.is_show_wechat = in.readInt();
        this.priority_show_tab = in.readInt();
        this.sys_company_id = in.readInt();
        this.is_open_chat = in.readInt();
        this.runing_activity_count = in.readInt();
    }

    /**
     * Android looks this static field up by the exact name CREATOR, and unparceling fails with an
     * exception without it. newArray only allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<MiniClubInfoBean> CREATOR = new Parcelable.Creator<MiniClubInfoBean>() {
        @Override
        public MiniClubInfoBean createFromParcel(Parcel source) {
            return new MiniClubInfoBean(source);
        }

        @Override
        public MiniClubInfoBean[] newArray(int size) {
            return new MiniClubInfoBean[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
