/*
 * Holds one person's profile as public mutable fields and moves it across Android Parcels.
 * writeToParcel writes every field in a fixed sequence, and both the Parcel constructor (reached
 * through CREATOR) and readFromParcel read them back in exactly that sequence and with matching
 * types, so the three methods must be edited together. Nested values travel through
 * PersonAlbumBean's CREATOR for album and through writeParcelable and readParcelable for vip_info.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonDataBean implements Parcelable {
    public int userid;
    public String username;
    public String realname;
    public String face;
    public int sex;
    /**
     * Only these eight location strings start as empty strings, and every other reference field
     * starts as null. A bean built from a Parcel loses these defaults, because readString
     * overwrites them with whatever was written, null included.
     */
    public String county = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String local_country = "";
    public String local_province = "";
    public String local_city = "";
    public String local_district = "";
    public String introduction;
    public int age_power;
    public int age;
    public String birthday;
    public double weight;
    public int height;
    public String interest;
    public String interest_name;
    public String interest_name_level;
    public String qudong_id;
    public String university;
    public int follow_count;
    public int fans_count;
    public int like_count;
    public String bindwx;
    public String phone;
    public int is_follow;
    public int is_open_fans;
    public int is_open_follow;
    /**
     * Sent as a typed list, so each element is flattened by PersonAlbumBean's own writeToParcel
     * and rebuilt by its CREATOR; a null list is written as a -1 count and read back as null
     * rather than as an empty list.
     */
    public List<PersonAlbumBean> album;
    public String username_mynotes;
    public String wechat;
    public int pick_my_count;
    public int my_pick_count;
    public int is_real_avatar;
    public int is_face_check;
    public String constellation;
    public int my_join_count;
    public int open_save_ai_img;
    public int is_pick_you;
    public int is_pick;
    public int black_type;
    public int together_activity;
    /**
     * Written with writeParcelable, which stores the concrete class name before the contents so
     * readParcelable can locate its CREATOR; a null value round-trips as null.
     */
    public VipInfoBean vip_info;
    public double jl;
    public String curr_prov;
    public String curr_city;
    public String curr_area;

    /**
     * Leaves fields at their Java defaults (0, 0.0, null) or at the empty strings above until the
     * caller assigns them.
     */
    public PersonDataBean() {
    }

    /**
     * 需要实现的Parcelable类的核心代码
     */
    public static final Parcelable.Creator<PersonDataBean> CREATOR
            = new Parcelable.Creator<PersonDataBean>() {
        // createFromParcel delegates to the Parcel constructor, which must consume the values in
        // the order writeToParcel produced them.
        @Override
        public PersonDataBean createFromParcel(Parcel parcel) {
            return new PersonDataBean(parcel);
        }

        @Override
        public PersonDataBean[] newArray(int i) {
            // Only allocates the array; every slot starts as null.
            return new PersonDataBean[i];
        }
    };

    /**
     * 序列化方法：将JavaBean对象转换成Parcel对象
     *
     * @param parcel
     * @param i
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the layout. Each read in the Parcel constructor and in
        // readFromParcel must match it position by position and type by type, e.g. dropping the
        // readInt for userid would make the username read start on userid's bytes, and every field
        // after it would receive its neighbour's data.
        parcel.writeInt(this.userid);
        parcel.writeString(this.username);
        parcel.writeString(this.realname);
        parcel.writeString(this.face);
        parcel.writeInt(this.sex);
        parcel.writeString(this.county);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.district);
        parcel.writeString(this.local_country);
        parcel.writeString(this.local_province);
        parcel.writeString(this.local_city);
        parcel.writeString(this.local_district);
        parcel.writeString(this.introduction);
        parcel.writeInt(this.age_power);
        parcel.writeInt(this.age);
        parcel.writeString(this.birthday);
        // weight is a double, so it takes 8 bytes and must be read with readDouble, while height
        // right after it is an int.
        parcel.writeDouble(this.weight);
        parcel.writeInt(this.height);
        parcel.writeString(this.interest);
        parcel.writeString(this.interest_name);
        parcel.writeString(this.interest_name_level);
        parcel.writeString(this.qudong_id);
        parcel.writeString(this.university);
        parcel.writeInt(this.follow_count);
        parcel.writeInt(this.fans_count);
        parcel.writeInt(this.like_count);
        parcel.writeString(this.bindwx);
        parcel.writeString(this.phone);
        parcel.writeInt(this.is_follow);
        parcel.writeInt(this.is_open_fans);
        parcel.writeInt(this.is_open_follow);
        // writeTypedList stores no class name per element, so the reader must name
        // PersonAlbumBean.CREATOR explicitly.
        parcel.writeTypedList(this.album);
        parcel.writeString(this.username_mynotes);
        parcel.writeString(this.wechat);
        parcel.writeInt(this.pick_my_count);
        parcel.writeInt(this.my_pick_count);
        parcel.writeInt(this.is_real_avatar);
        parcel.writeInt(this.is_face_check);
        parcel.writeString(this.constellation);
        parcel.writeInt(this.my_join_count);
        parcel.writeInt(this.open_save_ai_img);
        parcel.writeInt(this.is_pick_you);
        parcel.writeInt(this.is_pick);
        parcel.writeInt(this.black_type);
        parcel.writeInt(this.together_activity);
        // The flags argument i is passed on so the nested bean is written in the same context as
        // this one.
        parcel.writeParcelable(this.vip_info, i);
        // jl and the three curr_ strings come last; appending new fields here and at the end of
        // both readers keeps every earlier position unchanged.
        parcel.writeDouble(jl);
        parcel.writeString(curr_prov);
        parcel.writeString(curr_city);
        parcel.writeString(curr_area);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * 反序列化：把parcel中的数据读取给JavaBean中的属性
     *
     * @param parcel
     */
    public void readFromParcel(Parcel parcel) {
        // Refills an existing instance in writeToParcel's order and repeats the Parcel constructor
        // line for line, so both must change together; current values, including the empty-string
        // defaults, are overwritten.
        this.userid = parcel.readInt();
        this.username = parcel.readString();
        this.realname = parcel.readString();
        this.face = parcel.readString();
        this.sex = parcel.readInt();
        this.county = parcel.readString();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.district = parcel.readString();
        this.local_country = parcel.readString();
        this.local_province = parcel.readString();
        this.local_city = parcel.readString();
        this.local_district = parcel.readString();
        this.introduction = parcel.readString();
        this.age_power = parcel.readInt();
        this.age = parcel.readInt();
        this.birthday = parcel.readString();
        this.weight = parcel.readDouble();
        this.height = parcel.readInt();
        this.interest = parcel.readString();
        this.interest_name = parcel.readString();
        this.interest_name_level = parcel.readString();
        this.qudong_id = parcel.readString();
        this.university = parcel.readString();
        this.follow_count = parcel.readInt();
        this.fans_count = parcel.readInt();
        this.like_count = parcel.readInt();
        this.bindwx = parcel.readString();
        this.phone = parcel.readString();
        this.is_follow = parcel.readInt();
        this.is_open_fans = parcel.readInt();
        this.is_open_follow = parcel.readInt();
        // createTypedArrayList builds a new list, or null for a -1 count, instead of filling the
        // existing album list.
        this.album = parcel.createTypedArrayList(PersonAlbumBean.CREATOR);
        this.username_mynotes = parcel.readString();
        this.wechat = parcel.readString();
        this.pick_my_count = parcel.readInt();
        this.my_pick_count = parcel.readInt();
        this.is_real_avatar = parcel.readInt();
        this.is_face_check = parcel.readInt();
        this.constellation = parcel.readString();
        this.my_join_count = parcel.readInt();
        this.open_save_ai_img = parcel.readInt();
        this.is_pick_you = parcel.readInt();
        this.is_pick = parcel.readInt();
        this.black_type = parcel.readInt();
        this.together_activity = parcel.readInt();
        // VipInfoBean's class loader is passed so the class name written by writeParcelable can be
        // resolved; a loader that cannot see that class would make unmarshalling fail.
        this.vip_info = parcel.readParcelable(VipInfoBean.class.getClassLoader());
        this.jl = parcel.readDouble();
        this.curr_prov = parcel.readString();
        this.curr_city = parcel.readString();
        this.curr_area = parcel.readString();
    }

    /**
     * Called by CREATOR.createFromParcel; the field initializers have already set the eight
     * location strings to empty before these reads replace them.
     */
    public PersonDataBean(Parcel parcel) {
        this.userid = parcel.readInt();
        this.username = parcel.readString();
        this.realname = parcel.readString();
        this.face = parcel.readString();
        this.sex = parcel.readInt();
        this.county = parcel.readString();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.district = parcel.readString();
        this.local_country = parcel.readString();
        this.local_province = parcel.readString();
        this.local_city = parcel.readString();
        this.local_district = parcel.readString();
        this.introduction = parcel.readString();
        this.age_power = parcel.readInt();
        this.age = parcel.readInt();
        this.birthday = parcel.readString();
        this.weight = parcel.readDouble();
        this.height = parcel.readInt();
        this.interest = parcel.readString();
        this.interest_name = parcel.readString();
        this.interest_name_level = parcel.readString();
        this.qudong_id = parcel.readString();
        this.university = parcel.readString();
        this.follow_count = parcel.readInt();
        this.fans_count = parcel.readInt();
        this.like_count = parcel.readInt();
        this.bindwx = parcel.readString();
        this.phone = parcel.readString();
        this.is_follow = parcel.readInt();
        this.is_open_fans = parcel.readInt();
        this.is_open_follow = parcel.readInt();
        this.album = parcel.createTypedArrayList(PersonAlbumBean.CREATOR);
        this.username_mynotes = parcel.readString();
        this.wechat = parcel.readString();
        this.pick_my_count = parcel.readInt();
        this.my_pick_count = parcel.readInt();
        this.is_real_avatar = parcel.readInt();
        this.is_face_check = parcel.readInt();
        this.constellation = parcel.readString();
        this.my_join_count = parcel.readInt();
        this.open_save_ai_img = parcel.readInt();
        this.is_pick_you = parcel.readInt();
        this.is_pick = parcel.readInt();
        this.black_type = parcel.readInt();
        this.together_activity = parcel.readInt();
        this.vip_info = parcel.readParcelable(VipInfoBean.class.getClassLoader());
        this.jl = parcel.readDouble();
        this.curr_prov = parcel.readString();
        this.curr_city = parcel.readString();
        this.curr_area = parcel.readString();
    }
}
