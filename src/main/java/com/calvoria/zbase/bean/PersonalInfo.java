/*
 * Holds a user's account profile in private fields, each with one getter and one setter, and
 * carries it across Android Parcels. The setters store values as given, with no checks.
 * writeToParcel fixes the field order, and the Parcel constructor, reached through CREATOR, reads
 * the fields back in that order with matching types. Unlike the other Parcelable beans here there
 * is no readFromParcel, so the constructor is the only reader to keep in step.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalInfo implements Parcelable {

    /**
     * Every field is private and pairs with a get and a set method that keep the underscores, e.g.
     * fans_num pairs with getFans_num and setFans_num.
     */
    private int uid;
    private String username;
    private String realname;
    private String phone;
    private String face;
    private String back_face;
    /**
     * account is a double while weight and height below are floats; each is written and read with
     * the matching Parcel method, so changing a field's type means changing both calls.
     */
    private double account;
    private int wb;
    private int fans_num;
    private int like_num;
    private int dynamic_num;
    private int broad_num;
    private int sex;
    private String province;
    private String city;
    private String county;
    private String introduction;
    private int age;
    private String birthday;
    private String level_id;
    private String level_name;
    private int medal_num;
    private String medal_img;
    private int is_black;
    private int is_friend;
    /**
     * weight and height are floats here, whereas PersonDataBean has a double weight and an int
     * height, so values copied between the two beans need conversion.
     */
    private float weight;
    private float height;
    private String wb_openid;
    private String qq_openid;
    private String wx_openid;
    private String wx_willapplet_openid;
    private int short_video_level;
    private int long_video_status;
    private int is_hr_import;
    private int age_power;
    private String constellation;


    /**
     * Leaves every field at its Java default: 0, 0.0, 0.0f or null.
     */
    public PersonalInfo() {
    }

    /**
     * Getters return the stored value unchanged; String getters return null when the field was
     * never set or arrived as null from a Parcel.
     */
    public double getAccount() {
        return account;
    }

    public int getAge() {
        return age;
    }

    public int getAge_power() {
        return age_power;
    }

    public String getBack_face() {
        return back_face;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBroad_num() {
        return broad_num;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCounty() {
        return county;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public String getFace() {
        return face;
    }

    public int getFans_num() {
        return fans_num;
    }

    public float getHeight() {
        return height;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getIs_hr_import() {
        return is_hr_import;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getLong_video_status() {
        return long_video_status;
    }

    public String getMedal_img() {
        return medal_img;
    }

    public int getMedal_num() {
        return medal_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public String getRealname() {
        return realname;
    }

    public int getSex() {
        return sex;
    }

    public int getShort_video_level() {
        return short_video_level;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public int getWb() {
        return wb;
    }

    public String getWb_openid() {
        return wb_openid;
    }

    public float getWeight() {
        return weight;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public String getWx_willapplet_openid() {
        return wx_willapplet_openid;
    }

    /**
     * Setters assign directly with no validation, so negative counts or null strings are stored as
     * given and later written to the Parcel unchanged.
     */
    public void setAccount(double account) {
        this.account = account;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAge_power(int age_power) {
        this.age_power = age_power;
    }

    public void setBack_face(String back_face) {
        this.back_face = back_face;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBroad_num(int broad_num) {
        this.broad_num = broad_num;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    /**
     * Takes a float, so passing a double needs an explicit cast, which can round, e.g. 0.1 becomes
     * 0.1f.
     */
    public void setHeight(float height) {
        this.height = height;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public void setIs_hr_import(int is_hr_import) {
        this.is_hr_import = is_hr_import;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setLong_video_status(int long_video_status) {
        this.long_video_status = long_video_status;
    }

    public void setMedal_img(String medal_img) {
        this.medal_img = medal_img;
    }

    public void setMedal_num(int medal_num) {
        this.medal_num = medal_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShort_video_level(int short_video_level) {
        this.short_video_level = short_video_level;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWb(int wb) {
        this.wb = wb;
    }

    public void setWb_openid(String wb_openid) {
        this.wb_openid = wb_openid;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    /**
     * Strings are immutable, so the stored reference cannot be changed through the caller's copy.
     */
    public void setWx_willapplet_openid(String wx_willapplet_openid) {
        this.wx_willapplet_openid = wx_willapplet_openid;
    }


    /**
     * 需要实现的Parcelable类的核心代码
     */
    public static final Parcelable.Creator<PersonalInfo> CREATOR
            = new Parcelable.Creator<PersonalInfo>() {
        // createFromParcel hands the Parcel to the Parcel constructor, which reads every field;
        // newArray only allocates null slots.
        @Override
        public PersonalInfo createFromParcel(Parcel parcel) {
            return new PersonalInfo(parcel);
        }

        @Override
        public PersonalInfo[] newArray(int i) {
            return new PersonalInfo[i];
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
        // This sequence is the layout contract, 36 values starting with uid as an int. Each entry
        // must line up with the read at the same position in the Parcel constructor, e.g. moving
        // the account write ahead of back_face without moving its read would read back_face's
        // string as a double and misalign everything after it.
        parcel.writeInt(this.uid);
        parcel.writeString(this.username);
        parcel.writeString(this.realname);
        parcel.writeString(this.phone);
        parcel.writeString(this.face);
        parcel.writeString(this.back_face);
        // account is written as an 8-byte double between the back_face string and the int wb.
        parcel.writeDouble(this.account);
        parcel.writeInt(this.wb);
        parcel.writeInt(this.fans_num);
        parcel.writeInt(this.like_num);
        parcel.writeInt(this.dynamic_num);
        parcel.writeInt(this.broad_num);
        parcel.writeInt(this.sex);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.county);
        parcel.writeString(this.introduction);
        parcel.writeInt(this.age);
        parcel.writeString(this.birthday);
        parcel.writeString(this.level_id);
        parcel.writeString(this.level_name);
        parcel.writeInt(this.medal_num);
        parcel.writeString(this.medal_img);
        parcel.writeInt(this.is_black);
        parcel.writeInt(this.is_friend);
        // weight and height use writeFloat, 4 bytes each, and must be read with readFloat, not
        // readDouble.
        parcel.writeFloat(this.weight);
        parcel.writeFloat(this.height);
        parcel.writeString(this.wb_openid);
        parcel.writeString(this.qq_openid);
        parcel.writeString(this.wx_openid);
        parcel.writeString(this.wx_willapplet_openid);
        parcel.writeInt(this.short_video_level);
        parcel.writeInt(this.long_video_status);
        parcel.writeInt(this.is_hr_import);
        parcel.writeInt(this.age_power);
        // constellation is the last value; fields appended after it leave every earlier position
        // unchanged, provided the constructor also reads them at the end.
        parcel.writeString(this.constellation);
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Reads fields in writeToParcel's exact order, and as the only reader it is where every layout
     * change must be mirrored.
     */
    public PersonalInfo(Parcel parcel) {
        this.uid = parcel.readInt();
        this.username = parcel.readString();
        this.realname = parcel.readString();
        this.phone = parcel.readString();
        this.face = parcel.readString();
        this.back_face = parcel.readString();
        this.account = parcel.readDouble();
        this.wb = parcel.readInt();
        this.fans_num = parcel.readInt();
        this.like_num = parcel.readInt();
        this.dynamic_num = parcel.readInt();
        this.broad_num = parcel.readInt();
        this.sex = parcel.readInt();
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.county = parcel.readString();
        this.introduction = parcel.readString();
        this.age = parcel.readInt();
        this.birthday = parcel.readString();
        this.level_id = parcel.readString();
        this.level_name = parcel.readString();
        this.medal_num = parcel.readInt();
        this.medal_img = parcel.readString();
        this.is_black = parcel.readInt();
        this.is_friend = parcel.readInt();
        // readFloat pairs with writeFloat above; a readDouble here would consume 8 bytes and shift
        // height and every later field.
        this.weight = parcel.readFloat();
        this.height = parcel.readFloat();
        this.wb_openid = parcel.readString();
        this.qq_openid = parcel.readString();
        this.wx_openid = parcel.readString();
        this.wx_willapplet_openid = parcel.readString();
        this.short_video_level = parcel.readInt();
        this.long_video_status = parcel.readInt();
        this.is_hr_import = parcel.readInt();
        this.age_power = parcel.readInt();
        this.constellation = parcel.readString();
    }
}
