/*
 * Carries the details of one group (its company profile, membership, club, VIP, banner, task,
 * lottery and notice data) so it can be passed between Android components as a Parcelable.
 * writeToParcel lays the fields out in one fixed sequence, and both the Parcel constructor and
 * readFromParcel read them back in exactly that sequence, so the three must change together. The
 * nested UserListBean, SportDataBean and JoinDemand types, and the other bean types held in the
 * lists, travel inside the same Parcel through their own CREATOR objects. A round trip therefore
 * needs each nested type to read exactly what it wrote, or every later field shifts.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mostly public mutable fields with no logic of their own; the only behaviour is the Parcel layout
 * in writeToParcel, the Parcel constructor and readFromParcel.
 */
public class RunGroupDetailBean implements Parcelable {

        public int id;
        public String company_name;
        public int scale_type;
        public String logo_url;
        public int industry_id;
        public int institutional_nature_id;
        public int is_show_pay_vip;
        public int region_id;
        public String area;
        public int usercount;
        public int authenticate;
        public String description;
        public String scale_title;
        public String industry_title;
        public String institutional_nature_title;
        public int service_status;
        public int my_auth;
        public String region_name;
        public String short_name;
        public String self_update_status;
        public SportDataBean sport_data;
        public int organization_count;
        public String administrator_name;
        public String inviter_name;
        /**
         * Declared near the top, but in the Parcel layout it sits after unpaid_activity_count, so
         * the declaration order is no guide to the wire order.
         */
        public String share_join_url;
        public String company_code;
        public int audit_open_status;
        public int company_pwd_status;
        public String company_pwd;
        public int is_private;
        public int is_hb;
        public int power;
        public int is_show_task_power;
        /**
         * Travels as a typed list through UserListBean.CREATOR; a null list is written as a length
         * of -1 and comes back as null, not as an empty list.
         */
        public List<UserListBean> user_list;
        public int is_show_task;
        public List<RunGroupTaskBean> task_info;
        public int my_wallet;
        public int is_open_notify;
        public OpenBodyBean open_body;
        public JoinDemand join_demand;
        public int open_save_ai_img;
        public int open_sport_abnormal;
        /**
         * Declared as ArrayList rather than List, which createTypedArrayList satisfies because it
         * returns an ArrayList.
         */
        public ArrayList<RunGroupBannerBean> a_banner_list;
        public List<RunGroupActiveBannerBean> activity_banner;
        public ArrayList<RunGroupNoticeBean> notify_list;
        /**
         * Declared here, but it is written and read straight after task_info, before my_wallet.
         */
        public List<RunGroupLotteryBean> lottery_activity;
        /**
         * The default of 1 holds only for instances built with the no-argument constructor; both
         * Parcel readers overwrite it with whatever value was written.
         */
        public int is_stardand = 1;
        public int member_invite;
        public int required_type;
        public int invite_id;
        public int audit_user_count;
        public int unpaid_activity_count;
        public DeptAuthBean dept_auth;
        /**
         * Like is_stardand, this initial 0 is replaced by the parcelled value whenever the object
         * is rebuilt from a Parcel.
         */
        public int dept_id = 0;
        public int open_club;
        public String club_name;
        public int club_can_create;
        public String club_logo;
        public String club_desc;
        public int club_type;
        public String club_type_name;
        public int vip_type;
        public String vip_range;
        public String vip_start_time;
        public String vip_end_time;
        public String free_vip_end_time;
        public String company_notice;
        public List<ClubTypeListBean> club_type_list;
        public List<RungroupBannerListBean> banner;
        public int club_vip_status;
        public int club_count;
        public int vip_popup_mode;
        public int vip_upgrade_tip;
        public int vip_over_days;
        public int vip_remain_days;
        public int vip_over_time;
        public String vip_over_date_time;
        public int is_tab_company;
        public String vip_buy_entrance;
        public int is_mall_on;
        public int is_rich_text;
        public int open_in_store_mall;
        public String store_mall_url;
        public int show_sport_bar;
        public CompanyMiniclubInfoBean mini_club_info;
        public int mini_club_id;
        public String wt_h5;

        public int vip_goods_id;
        public int vip_level;
        public int vip_banner_index;
        public int open_gold_stimulate;
        /**
         * The only boolean on the outer class; it goes through the Parcel as a single byte because
         * the layout uses writeByte and readByte for it.
         */
        public boolean is_verification;

    /**
     * Leaves every field at its Java default apart from is_stardand (1) and dept_id (0); an
     * instance made this way can later be filled by readFromParcel.
     */
    public RunGroupDetailBean() {
    }

    /**
     * Two strings, face written before realname; the Parcel constructor reads them in that same
     * order, so swapping either side would put each value into the other field.
     */
    public static class UserListBean implements Parcelable {
        public String face;
        public String realname;

        /**
         * Used by the outer bean through createTypedArrayList to rebuild each list element;
         * createFromParcel just delegates to the Parcel constructor.
         */
        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel in) {
                return new UserListBean(in);
            }

            @Override
            public UserListBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the Parcel machinery to fill.
                return new UserListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public UserListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.face);
            dest.writeString(this.realname);
        }

        public UserListBean(Parcel in) {
            this.face = in.readString();
            this.realname = in.readString();
        }
    }

    /**
     * Four ints written and read in the fixed order step, distance, duration, calories; no unit
     * conversion happens here, values are copied as they are.
     */
    public static class SportDataBean implements Parcelable {
        public int totalstep;
        public int totaldistance;
        public int totalduration;
        public int totalcalories;

        /**
         * Reached through readParcelable in the outer bean, which finds this class by the name
         * writeParcelable stored and then calls this CREATOR.
         */
        public static final Creator<SportDataBean> CREATOR = new Creator<SportDataBean>() {
            @Override
            public SportDataBean createFromParcel(Parcel in) {
                return new SportDataBean(in);
            }

            @Override
            public SportDataBean[] newArray(int size) {
                return new SportDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public SportDataBean() {
        }

        /**
         * Each writeInt takes four bytes, so this object adds 16 bytes after the class name that
         * writeParcelable prefixes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalstep);
            dest.writeInt(this.totaldistance);
            dest.writeInt(this.totalduration);
            dest.writeInt(this.totalcalories);
        }

        public SportDataBean(Parcel in) {
            this.totalstep = in.readInt();
            this.totaldistance = in.readInt();
            this.totalduration = in.readInt();
            this.totalcalories = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four yes/no flags, kept as booleans in memory but encoded as one byte each in the Parcel.
     */
    public static class JoinDemand implements Parcelable {
        public boolean id_no;
        public boolean member_id;
        public boolean email;
        public boolean realname;

        public static final Creator<JoinDemand> CREATOR = new Creator<JoinDemand>() {
            @Override
            public JoinDemand createFromParcel(Parcel in) {
                return new JoinDemand(in);
            }

            @Override
            public JoinDemand[] newArray(int size) {
                return new JoinDemand[size];
            }
        };

        public JoinDemand() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.id_no ? (byte)1 : (byte)0);
            dest.writeByte(this.member_id ? (byte)1 : (byte)0);
            dest.writeByte(this.email ? (byte)1 : (byte)0);
            dest.writeByte(this.realname ? (byte)1 : (byte)0);
        }

        public JoinDemand(Parcel in) {
            // Any nonzero byte counts as true, so the bytes 1, 0, 1, 0 read back as true, false,
            // true, false, matching the writer.
            this.id_no = in.readByte() != 0;
            this.member_id = in.readByte() != 0;
            this.email = in.readByte() != 0;
            this.realname = in.readByte() != 0;
        }
    }

    /**
     * Fills an existing instance from a Parcel, mirroring the Parcel constructor below step for
     * step; any field added to or moved in writeToParcel has to be mirrored here too, or every
     * later read takes the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        company_name = source.readString();
        scale_type = source.readInt();
        logo_url = source.readString();
        industry_id = source.readInt();
        institutional_nature_id = source.readInt();
        is_show_pay_vip = source.readInt();
        region_id = source.readInt();
        area = source.readString();
        usercount = source.readInt();
        authenticate = source.readInt();
        description = source.readString();
        scale_title = source.readString();
        industry_title = source.readString();
        institutional_nature_title = source.readString();
        service_status = source.readInt();
        my_auth = source.readInt();
        region_name = source.readString();
        short_name = source.readString();
        self_update_status = source.readString();
        // readParcelable reads the class name that writeParcelable stored and builds the object
        // through that class's CREATOR; a null written on the other side comes back as null.
        sport_data = source.readParcelable(SportDataBean.class.getClassLoader());
        organization_count = source.readInt();
        administrator_name = source.readString();
        inviter_name = source.readString();
        company_code = source.readString();
        audit_open_status = source.readInt();
        company_pwd_status = source.readInt();
        company_pwd = source.readString();
        is_private = source.readInt();
        is_hb = source.readInt();
        power = source.readInt();
        is_show_task_power = source.readInt();
        // Builds a new ArrayList through the element CREATOR; it yields null when the writer
        // stored a null list.
        user_list = source.createTypedArrayList(UserListBean.CREATOR);
        is_show_task = source.readInt();
        // task_info and lottery_activity are read back to back, just as they were written, even
        // though the fields are declared far apart.
        task_info = source.createTypedArrayList(RunGroupTaskBean.CREATOR);
        lottery_activity = source.createTypedArrayList(RunGroupLotteryBean.CREATOR);
        my_wallet = source.readInt();
        is_open_notify = source.readInt();
        open_body = source.readParcelable(OpenBodyBean.class.getClassLoader());
        join_demand = source.readParcelable(JoinDemand.class.getClassLoader());
        a_banner_list = source.createTypedArrayList(RunGroupBannerBean.CREATOR);
        // The blank line below is only spacing; the next read follows straight on in the byte
        // stream.
        notify_list = source.createTypedArrayList(RunGroupNoticeBean.CREATOR);

        // Overwrites the default of 1 given at declaration with the parcelled value.
        is_stardand = source.readInt();
        member_invite = source.readInt();
        required_type = source.readInt();
        invite_id = source.readInt();
        audit_user_count = source.readInt();
        unpaid_activity_count = source.readInt();
        // share_join_url is read here, after unpaid_activity_count, because that is where
        // writeToParcel places it.
        share_join_url = source.readString();
        dept_auth = source.readParcelable(DeptAuthBean.class.getClassLoader());
        dept_id = source.readInt();
        open_club = source.readInt();
        // club_type is read before club_can_create and the club strings, matching the writer
        // rather than the declaration order.
        club_type = source.readInt();
        club_can_create = source.readInt();
        club_name = source.readString();
        club_logo = source.readString();
        club_desc = source.readString();
        club_type_name = source.readString();
        vip_type = source.readInt();
        vip_range = source.readString();
        // The three VIP ints come before the four VIP date strings in the stream, so the int reads
        // must stay ahead of the string reads.
        vip_over_days = source.readInt();
        vip_remain_days = source.readInt();
        vip_over_time = source.readInt();
        vip_start_time = source.readString();
        vip_end_time = source.readString();
        free_vip_end_time = source.readString();
        vip_over_date_time = source.readString();
        company_notice = source.readString();
        vip_buy_entrance = source.readString();
        is_mall_on = source.readInt();
        is_rich_text = source.readInt();
        open_in_store_mall = source.readInt();
        store_mall_url = source.readString();
        club_type_list = source.createTypedArrayList(ClubTypeListBean.CREATOR);
        banner = source.createTypedArrayList(RungroupBannerListBean.CREATOR);
        vip_banner_index = source.readInt();
        vip_popup_mode = source.readInt();
        vip_upgrade_tip = source.readInt();
        is_tab_company = source.readInt();
        club_count = source.readInt();
        club_vip_status = source.readInt();
        open_gold_stimulate = source.readInt();
        show_sport_bar = source.readInt();
        activity_banner = source.createTypedArrayList(RunGroupActiveBannerBean.CREATOR);
        mini_club_id = source.readInt();
        // The class loader of CompanyMiniclubInfoBean lets readParcelable resolve the stored class
        // name to that type.
        mini_club_info = source.readParcelable(CompanyMiniclubInfoBean.class.getClassLoader());
        wt_h5=source.readString();
        vip_level = source.readInt();
        vip_goods_id = source.readInt();
        open_sport_abnormal = source.readInt();
        open_save_ai_img = source.readInt();
        // Last item in the stream; reads the single byte written for is_verification and treats
        // any nonzero value as true.
        is_verification = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.company_name);
        dest.writeInt(this.scale_type);
        dest.writeString(this.logo_url);
        dest.writeInt(this.industry_id);
        dest.writeInt(this.institutional_nature_id);
        dest.writeInt(this.is_show_pay_vip);
        dest.writeInt(this.region_id);
        dest.writeString(this.area);
        dest.writeInt(this.usercount);
        dest.writeInt(this.authenticate);
        dest.writeString(this.description);
        dest.writeString(this.scale_title);
        dest.writeString(this.industry_title);
        dest.writeString(this.institutional_nature_title);
        dest.writeInt(this.service_status);
        dest.writeInt(this.my_auth);
        dest.writeString(this.region_name);
        dest.writeString(this.short_name);
        dest.writeString(this.self_update_status);
        // The flags given to this method are passed on unchanged to each nested writeParcelable
        // call.
        dest.writeParcelable(this.sport_data, flags);
        dest.writeInt(this.organization_count);
        dest.writeString(this.administrator_name);
        dest.writeString(this.inviter_name);
        dest.writeString(this.company_code);
        dest.writeInt(this.audit_open_status);
        dest.writeInt(this.company_pwd_status);
        dest.writeString(this.company_pwd);
        dest.writeInt(this.is_private);
        dest.writeInt(this.is_hb);
        dest.writeInt(this.power);
        dest.writeInt(this.is_show_task_power);
        // writeTypedList stores the size and then each element through its own writeToParcel, or
        // -1 for a null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.user_list);
        dest.writeInt(this.is_show_task);
        dest.writeTypedList(this.task_info);
        dest.writeTypedList(this.lottery_activity);
        dest.writeInt(this.my_wallet);
        dest.writeInt(this.is_open_notify);
        dest.writeParcelable(this.open_body, flags);
        dest.writeParcelable(this.join_demand, flags);
        dest.writeTypedList(this.a_banner_list);
        // The gap that follows has no effect on the output; writing resumes with is_stardand in
        // the very next position.
        dest.writeTypedList(this.notify_list);

        dest.writeInt(this.is_stardand);
        dest.writeInt(this.member_invite);
        dest.writeInt(this.required_type);
        dest.writeInt(this.invite_id);
        dest.writeInt(this.audit_user_count);
        dest.writeInt(this.unpaid_activity_count);
        // Written here, between unpaid_activity_count and dept_auth, which is why both readers
        // pick share_join_url up at this same point.
        dest.writeString(this.share_join_url);
        dest.writeParcelable(this.dept_auth, flags);
        dest.writeInt(this.dept_id);
        dest.writeInt(this.open_club);
        dest.writeInt(this.club_type);
        dest.writeInt(this.club_can_create);
        dest.writeString(this.club_name);
        dest.writeString(this.club_logo);
        dest.writeString(this.club_desc);
        dest.writeString(this.club_type_name);
        dest.writeInt(this.vip_type);
        // vip_range is the only VIP string written before the three VIP ints; the four VIP date
        // strings come after them.
        dest.writeString(this.vip_range);
        dest.writeInt(this.vip_over_days);
        dest.writeInt(this.vip_remain_days);
        dest.writeInt(this.vip_over_time);
        dest.writeString(this.vip_start_time);
        dest.writeString(this.vip_end_time);
        dest.writeString(this.free_vip_end_time);
        dest.writeString(this.vip_over_date_time);
        dest.writeString(this.company_notice);
        dest.writeString(this.vip_buy_entrance);
        dest.writeInt(this.is_mall_on);
        dest.writeInt(this.is_rich_text);
        dest.writeInt(this.open_in_store_mall);
        dest.writeString(this.store_mall_url);
        dest.writeTypedList(this.club_type_list);
        dest.writeTypedList(this.banner);
        dest.writeInt(this.vip_banner_index);
        dest.writeInt(this.vip_popup_mode);
        dest.writeInt(this.vip_upgrade_tip);
        dest.writeInt(this.is_tab_company);
        dest.writeInt(this.club_count);
        dest.writeInt(this.club_vip_status);
        dest.writeInt(this.open_gold_stimulate);
        dest.writeInt(this.show_sport_bar);
        dest.writeTypedList(this.activity_banner);
        dest.writeInt(this.mini_club_id);
        // The mini club id is written before the mini club object, and both readers keep that
        // order.
        dest.writeParcelable(this.mini_club_info, flags);
        dest.writeString(this.wt_h5);
        dest.writeInt(this.vip_level);
        dest.writeInt(this.vip_goods_id);
        dest.writeInt(this.open_sport_abnormal);
        dest.writeInt(this.open_save_ai_img);
        // Encodes the boolean as 1 or 0 so that it takes a single byte at the end of the stream.
        dest.writeByte(this.is_verification ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds this static field by name when it unmarshals the class; createFromParcel hands
     * the Parcel to the constructor below.
     */
    public static final Creator<RunGroupDetailBean> CREATOR = new Creator<RunGroupDetailBean>() {
        @Override
        public RunGroupDetailBean createFromParcel(Parcel source) {
            return new RunGroupDetailBean(source);
        }

        @Override
        public RunGroupDetailBean[] newArray(int size) {
            return new RunGroupDetailBean[size];
        }
    };

    /**
     * Rebuilds a fresh instance by reading every value in the same order that writeToParcel wrote
     * it, so it yields the same state as readFromParcel would on a new object.
     */
    public RunGroupDetailBean(Parcel source) {
        id = source.readInt();
        company_name = source.readString();
        scale_type = source.readInt();
        logo_url = source.readString();
        industry_id = source.readInt();
        institutional_nature_id = source.readInt();
        is_show_pay_vip = source.readInt();
        region_id = source.readInt();
        area = source.readString();
        usercount = source.readInt();
        authenticate = source.readInt();
        description = source.readString();
        scale_title = source.readString();
        industry_title = source.readString();
        institutional_nature_title = source.readString();
        service_status = source.readInt();
        my_auth = source.readInt();
        region_name = source.readString();
        short_name = source.readString();
        self_update_status = source.readString();
        sport_data = source.readParcelable(SportDataBean.class.getClassLoader());
        organization_count = source.readInt();
        administrator_name = source.readString();
        inviter_name = source.readString();
        company_code = source.readString();
        audit_open_status = source.readInt();
        company_pwd_status = source.readInt();
        company_pwd = source.readString();
        is_private = source.readInt();
        is_hb = source.readInt();
        power = source.readInt();
        is_show_task_power = source.readInt();
        user_list = source.createTypedArrayList(UserListBean.CREATOR);
        is_show_task = source.readInt();
        task_info = source.createTypedArrayList(RunGroupTaskBean.CREATOR);
        lottery_activity = source.createTypedArrayList(RunGroupLotteryBean.CREATOR);
        my_wallet = source.readInt();
        is_open_notify = source.readInt();
        open_body = source.readParcelable(OpenBodyBean.class.getClassLoader());
        join_demand = source.readParcelable(JoinDemand.class.getClassLoader());
        a_banner_list = source.createTypedArrayList(RunGroupBannerBean.CREATOR);
        notify_list = source.createTypedArrayList(RunGroupNoticeBean.CREATOR);

        is_stardand = source.readInt();
        member_invite = source.readInt();
        required_type = source.readInt();
        invite_id = source.readInt();
        audit_user_count = source.readInt();
        unpaid_activity_count = source.readInt();
        share_join_url = source.readString();
        dept_auth = source.readParcelable(DeptAuthBean.class.getClassLoader());
        dept_id = source.readInt();
        open_club = source.readInt();
        club_type = source.readInt();
        club_can_create = source.readInt();
        club_name = source.readString();
        club_logo = source.readString();
        club_desc = source.readString();
        club_type_name = source.readString();
        vip_type = source.readInt();
        vip_range = source.readString();
        vip_over_days=source.readInt();
        vip_remain_days=source.readInt();
        vip_over_time=source.readInt();
        vip_start_time=source.readString();
        vip_end_time=source.readString();
        free_vip_end_time=source.readString();
        vip_over_date_time=source.readString();
        company_notice = source.readString();
        vip_buy_entrance = source.readString();
        is_mall_on = source.readInt();
        is_rich_text = source.readInt();
        open_in_store_mall = source.readInt();
        store_mall_url = source.readString();
        club_type_list = source.createTypedArrayList(ClubTypeListBean.CREATOR);
        banner = source.createTypedArrayList(RungroupBannerListBean.CREATOR);
        vip_banner_index = source.readInt();
        vip_popup_mode = source.readInt();
        vip_upgrade_tip = source.readInt();
        is_tab_company = source.readInt();
        club_count = source.readInt();
        club_vip_status = source.readInt();
        open_gold_stimulate = source.readInt();
        show_sport_bar = source.readInt();
        activity_banner = source.createTypedArrayList(RunGroupActiveBannerBean.CREATOR);
        mini_club_id = source.readInt();
        mini_club_info = source.readParcelable(CompanyMiniclubInfoBean.class.getClassLoader());
        wt_h5 = source.readString();
        vip_level = source.readInt();
        vip_goods_id = source.readInt();
        open_sport_abnormal = source.readInt();
        open_save_ai_img = source.readInt();
        is_verification = source.readByte() != 0;
    }
}
