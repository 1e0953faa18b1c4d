/*
 * Holds one user's account, profile, location and app switch values as a mutable bean that can
 * cross Android component boundaries through Parcel. Values go in through the no-arg constructor
 * and setters and come out through getters. writeToParcel flattens the object and the Parcel
 * constructor, called by CREATOR, rebuilds it. Both Parcel methods share one fixed field order
 * that differs from the declaration order, so any added field must be written and read at the same
 * position in both, or every later value is read from the wrong bytes. The nested CommonTabsBean,
 * WillSplashADBean and VipInfoBean values go through their own Parcelable code.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BindUser implements Parcelable {

    private String loginkey;
    private String refresh_key;
    private int uid;
    private boolean is_bind_phone;
    private String face;
    private int sex;
    private String phone;
    private String username;
    private int survey;//用户完善信息标记1：性别2：年龄3：真实姓名4：手机号
    private int companyid;
    private String logo;
    private String companyname;
    /**
     * The eight location strings start as empty strings only on the no-arg path: setters can still
     * store null, and the Parcel constructor replaces them with whatever was written, including
     * null.
     */
    private String county = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String local_country = "";
    private String local_province = "";
    private String local_city = "";
    private String local_district = "";
    private String introduction;
    private String birthday;
    /**
     * Kept as doubles and carried with writeDouble/readDouble, so a fractional value such as 62.5
     * comes back unchanged after a Parcel round trip.
     */
    private double weight;
    private double height;
    // 年龄段 ->1:18岁以下显示0岁;2:18岁显示18岁;3年龄类型  0:默认公开 1:保密
    private int age_power;
    private int age;
    private String realname;
    private String wechat_openid;
    private String wechat_unionid;
    /**
     * May be null: writeTypedList and createTypedArrayList turn a null list back into null and an
     * empty list into an empty ArrayList.
     */
    private List<CommonTabsBean> index_tab;
    private int showbutton;  // 弹出框开关: 0 不展示 1 展示邀请好友  2 展示关注微信公众号
    private int target_step; //用户修改的步数目标值

    private int is_show_adv;  // 广告开关  1 显示
    private int is_show_gold_adv;  // 我的金币广告开关  1 显示
    private int is_tab_company;  // 搜索页打开企业站标签  1 显示

    private int switch_ad; //活动页黑名单提示弹框开关（0： 不弹出，1: 弹出）
    private int is_gray;  // 是否白名单: 1 是 0 否

    private int is_show_open_adv; // 是否显示开屏: 1 是 0 否
    private int is_show_home_adv;  //  是否显示首页悬浮广告位: 1 是 0 否
    private int is_show_back_adv; // 是否显示退出app 弹窗广告: 1 是 0 否
    private int back_adv_time_interval;  // 退出app 弹窗广告频率（即多少秒弹出一次）

    //时刻广告异步加载参数
    private int adv_feed_max_count;
    /**
     * Like every int switch and count in this class, these values have no range check, so 0 or a
     * negative number passes unchanged through the setters and the Parcel.
     */
    private int adv_feed_time;
    private int adv_video_max_count;

    //识别跑步页面异常值次数开关：0：不开，1：开
    private int open_sport_abnormal;
    //默认保存AI图开关：0：关，1：开
    private int open_save_ai_img;

    //合季相关
    private int my_join_count;//=0你是第一个加入的人  >0你是第n个加入的人
    private String my_join_logo;//我加入的合季的头像，展示用
    private String my_join_type;//和季用户展示的文字=动机(合季名称)
    private String my_join_name;//你是某跑团的第n个加入的人
    private int my_join_id;//合季id
    //趣动ID
    private String qudong_id;

    //开屏跳转
    private String jump_url;//跳转的url
    private String jump_bg_color;//html背景色

    /**
     * These two fields are public, unlike the rest, so callers can change them without the
     * setters; both are still written near the end of the Parcel.
     */
    public int is_real_avatar;//是否真实头像 1是，0否
    public int is_face_check;//是否需要真实头像校验 1需要，0不需要

    /**
     * Nested beans are written with writeParcelable and read back with their own class's loader; a
     * null reference is written as null and read back as null.
     */
    private VipInfoBean vip_info;

    private WillSplashADBean open_adv_info;

    public int getAdv_feed_max_count() {
        return adv_feed_max_count;
    }

    public int getAdv_feed_time() {
        return adv_feed_time;
    }

    public int getAdv_video_max_count() {
        return adv_video_max_count;
    }

    public int getAge() {
        return age;
    }

    public int getAge_power() {
        return age_power;
    }

    public int getBack_adv_time_interval() {
        return back_adv_time_interval;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public int getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCounty() {
        return county;
    }

    public String getDistrict() {
        return district;
    }

    public String getFace() {
        return face;
    }

    public double getHeight() {
        return height;
    }

    public List<CommonTabsBean> getIndex_tab() {
        return index_tab;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_face_check() {
        return is_face_check;
    }

    public int getIs_gray() {
        return is_gray;
    }

    public int getIs_real_avatar() {
        return is_real_avatar;
    }

    public int getIs_show_adv() {
        return is_show_adv;
    }

    public int getIs_show_back_adv() {
        return is_show_back_adv;
    }

    public int getIs_show_gold_adv() {
        return is_show_gold_adv;
    }

    public int getIs_show_home_adv() {
        return is_show_home_adv;
    }

    public int getIs_show_open_adv() {
        return is_show_open_adv;
    }

    public int getIs_tab_company() {
        return is_tab_company;
    }

    public String getJump_bg_color() {
        return jump_bg_color;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getLocal_city() {
        return local_city;
    }

    public String getLocal_country() {
        return local_country;
    }

    public String getLocal_district() {
        return local_district;
    }

    public String getLocal_province() {
        return local_province;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public String getLogo() {
        return logo;
    }

    public int getMy_join_count() {
        return my_join_count;
    }

    public int getMy_join_id() {
        return my_join_id;
    }

    public String getMy_join_logo() {
        return my_join_logo;
    }

    public String getMy_join_name() {
        return my_join_name;
    }

    public String getMy_join_type() {
        return my_join_type;
    }

    public WillSplashADBean getOpen_adv_info() {
        return open_adv_info;
    }

    public int getOpen_save_ai_img() {
        return open_save_ai_img;
    }

    public int getOpen_sport_abnormal() {
        return open_sport_abnormal;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQudong_id() {
        return qudong_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getRefresh_key() {
        return refresh_key;
    }

    public int getSex() {
        return sex;
    }

    public int getShowbutton() {
        return showbutton;
    }

    public int getSurvey() {
        return survey;
    }

    public int getSwitch_ad() {
        return switch_ad;
    }

    public int getTarget_step() {
        return target_step;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public VipInfoBean getVip_info() {
        return vip_info;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public String getWechat_unionid() {
        return wechat_unionid;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isIs_bind_phone() {
        return is_bind_phone;
    }

    public void setAdv_feed_max_count(int adv_feed_max_count) {
        this.adv_feed_max_count = adv_feed_max_count;
    }

    public void setAdv_feed_time(int adv_feed_time) {
        this.adv_feed_time = adv_feed_time;
    }

    public void setAdv_video_max_count(int adv_video_max_count) {
        this.adv_video_max_count = adv_video_max_count;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAge_power(int age_power) {
        this.age_power = age_power;
    }

    public void setBack_adv_time_interval(int back_adv_time_interval) {
        this.back_adv_time_interval = back_adv_time_interval;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setIndex_tab(List<CommonTabsBean> index_tab) {
        this.index_tab = index_tab;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public void setIs_face_check(int is_face_check) {
        this.is_face_check = is_face_check;
    }

    public void setIs_gray(int is_gray) {
        this.is_gray = is_gray;
    }

    public void setIs_real_avatar(int is_real_avatar) {
        this.is_real_avatar = is_real_avatar;
    }

    public void setIs_show_adv(int is_show_adv) {
        this.is_show_adv = is_show_adv;
    }

    public void setIs_show_back_adv(int is_show_back_adv) {
        this.is_show_back_adv = is_show_back_adv;
    }

    public void setIs_show_gold_adv(int is_show_gold_adv) {
        this.is_show_gold_adv = is_show_gold_adv;
    }

    public void setIs_show_home_adv(int is_show_home_adv) {
        this.is_show_home_adv = is_show_home_adv;
    }

    public void setIs_show_open_adv(int is_show_open_adv) {
        this.is_show_open_adv = is_show_open_adv;
    }

    public void setIs_tab_company(int is_tab_company) {
        this.is_tab_company = is_tab_company;
    }

    public void setLocal_city(String local_city) {
        this.local_city = local_city;
    }

    public void setLocal_country(String local_country) {
        this.local_country = local_country;
    }

    public void setLocal_district(String local_district) {
        this.local_district = local_district;
    }

    public void setLocal_province(String local_province) {
        this.local_province = local_province;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMy_join_count(int my_join_count) {
        this.my_join_count = my_join_count;
    }

    public void setMy_join_id(int my_join_id) {
        this.my_join_id = my_join_id;
    }

    public void setMy_join_logo(String my_join_logo) {
        this.my_join_logo = my_join_logo;
    }

    public void setMy_join_name(String my_join_name) {
        this.my_join_name = my_join_name;
    }

    public void setMy_join_type(String my_join_type) {
        this.my_join_type = my_join_type;
    }

    public void setOpen_adv_info(WillSplashADBean open_adv_info) {
        this.open_adv_info = open_adv_info;
    }

    public void setOpen_sport_abnormal(int open_sport_abnormal) {
        this.open_sport_abnormal = open_sport_abnormal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQudong_id(String qudong_id) {
        this.qudong_id = qudong_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRefresh_key(String refresh_key) {
        this.refresh_key = refresh_key;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowbutton(int showbutton) {
        this.showbutton = showbutton;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public void setSwitch_ad(int switch_ad) {
        this.switch_ad = switch_ad;
    }

    public void setTarget_step(int target_step) {
        this.target_step = target_step;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip_info(VipInfoBean vip_info) {
        this.vip_info = vip_info;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public void setWechat_unionid(String wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Leaves every field at its Java default (0, false or null), except the eight location
     * strings, which start empty.
     */
    public BindUser() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back exactly; this
     * order is not the declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginkey);
        dest.writeString(this.refresh_key);
        dest.writeInt(this.uid);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_bind_phone ? (byte) 1 : (byte) 0);
        dest.writeString(this.face);
        dest.writeInt(this.sex);
        dest.writeString(this.phone);
        dest.writeString(this.username);
        dest.writeInt(this.survey);
        dest.writeInt(this.companyid);
        dest.writeString(this.logo);
        dest.writeString(this.companyname);
        dest.writeString(this.county);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.local_country);
        dest.writeString(this.local_province);
        dest.writeString(this.local_city);
        dest.writeString(this.local_district);
        dest.writeString(this.introduction);
        dest.writeString(this.birthday);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.height);
        dest.writeInt(this.age_power);
        dest.writeInt(this.age);
        dest.writeString(this.realname);
        dest.writeString(this.wechat_openid);
        dest.writeString(this.wechat_unionid);
        // Each CommonTabsBean is written through its own writeToParcel, so the reader must use
        // CommonTabsBean.CREATOR at this same position.
        dest.writeTypedList(this.index_tab);
        dest.writeInt(this.showbutton);
        dest.writeInt(this.target_step);
        dest.writeInt(this.is_show_adv);
        dest.writeInt(this.is_show_gold_adv);
        dest.writeInt(this.is_tab_company);
        dest.writeInt(this.switch_ad);
        dest.writeInt(this.is_gray);
        dest.writeInt(this.is_show_open_adv);
        dest.writeInt(this.is_show_home_adv);
        dest.writeInt(this.is_show_back_adv);
        dest.writeInt(this.back_adv_time_interval);
        dest.writeInt(this.adv_feed_max_count);
        dest.writeInt(this.adv_feed_time);
        dest.writeInt(this.adv_video_max_count);
        dest.writeInt(this.open_sport_abnormal);
        dest.writeInt(this.open_save_ai_img);
        // flags is passed on so the nested bean sees the same write context as this object, for
        // example a return-value write.
        dest.writeParcelable(this.open_adv_info, flags);
        // The my_join_* values are written in the order type, id, name, logo, and my_join_count
        // comes only after jump_bg_color; the reader follows exactly this order.
        dest.writeString(this.my_join_type);
        dest.writeInt(this.my_join_id);
        dest.writeString(this.my_join_name);
        dest.writeString(this.my_join_logo);
        dest.writeString(this.qudong_id);
        dest.writeString(this.jump_url);
        dest.writeString(this.jump_bg_color);
        dest.writeInt(this.my_join_count);
        dest.writeInt(this.is_real_avatar);
        dest.writeInt(this.is_face_check);
        // vip_info is the last value written, so any field added after it needs its read placed
        // after the vip_info read.
        dest.writeParcelable(this.vip_info, flags);
    }

    /**
     * Field initializers run before this body, so the empty-string location defaults are
     * overwritten by the values read; a null that was written comes back as null, not as "".
     */
    public BindUser(Parcel in) {
        this.loginkey = in.readString();
        this.refresh_key = in.readString();
        this.uid = in.readInt();
        // Any non-zero byte reads as true, which matches the 1/0 that writeToParcel uses for
        // is_bind_phone.
        this.is_bind_phone = in.readByte() != 0;
        this.face = in.readString();
        this.sex = in.readInt();
        this.phone = in.readString();
        this.username = in.readString();
        this.survey = in.readInt();
        this.companyid = in.readInt();
        this.logo = in.readString();
        this.companyname = in.readString();
        this.county = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.local_country = in.readString();
        this.local_province = in.readString();
        this.local_city = in.readString();
        this.local_district = in.readString();
        this.introduction = in.readString();
        this.birthday = in.readString();
        this.weight = in.readDouble();
        this.height = in.readDouble();
        this.age_power = in.readInt();
        this.age = in.readInt();
        this.realname = in.readString();
        this.wechat_openid = in.readString();
        this.wechat_unionid = in.readString();
        // Returns null if a null list was written; otherwise it returns a new ArrayList whose
        // elements are built by CommonTabsBean.CREATOR.
        this.index_tab = in.createTypedArrayList(CommonTabsBean.CREATOR);
        this.showbutton = in.readInt();
        this.target_step = in.readInt();
        this.is_show_adv = in.readInt();
        this.is_show_gold_adv = in.readInt();
        this.is_tab_company = in.readInt();
        this.switch_ad = in.readInt();
        this.is_gray = in.readInt();
        this.is_show_open_adv = in.readInt();
        this.is_show_home_adv = in.readInt();
        this.is_show_back_adv = in.readInt();
        this.back_adv_time_interval = in.readInt();
        this.adv_feed_max_count = in.readInt();
        this.adv_feed_time = in.readInt();
        this.adv_video_max_count = in.readInt();
        this.open_sport_abnormal = in.readInt();
        this.open_save_ai_img = in.readInt();
        // Uses WillSplashADBean's class loader so the nested class can be resolved while reading;
        // the result is null if null was written.
        this.open_adv_info = in.readParcelable(WillSplashADBean.class.getClassLoader());
        this.my_join_type = in.readString();
        this.my_join_id = in.readInt();
        this.my_join_name = in.readString();
        this.my_join_logo = in.readString();
        this.qudong_id = in.readString();
        this.jump_url = in.readString();
        this.jump_bg_color = in.readString();
        // Read here, apart from the other my_join_* reads, because writeToParcel writes it at this
        // position.
        this.my_join_count = in.readInt();
        this.is_real_avatar = in.readInt();
        this.is_face_check = in.readInt();
        this.vip_info = in.readParcelable(VipInfoBean.class.getClassLoader());
    }

    /**
     * createFromParcel hands the Parcel to the Parcel constructor; newArray only allocates, so
     * newArray(3) returns an array of three nulls.
     */
    public static final Creator<BindUser> CREATOR = new Creator<BindUser>() {
        @Override
        public BindUser createFromParcel(Parcel source) {
            return new BindUser(source);
        }

        @Override
        public BindUser[] newArray(int size) {
            return new BindUser[size];
        }
    };
}
