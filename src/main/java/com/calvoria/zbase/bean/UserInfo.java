/*
 * Holds a user's profile, account and counter values in private fields. Each field is read and
 * written only through its matching getter and setter, with no checks or conversions. Instances
 * share no state, and the calls need no particular order. A field left unset since construction
 * keeps the Java default: null for strings and 0 for numbers.
 */
package com.calvoria.zbase.bean;

public class UserInfo {

    /**
     * loginkey and refresh_key are held as strings beside the profile fields, and their getters
     * return them unchanged.
     */
    private String loginkey;
    private int uid;
    private String username;
    private String face;
    private int sex;
    private int age;
    /**
     * height and weight are floats and account is a double, so fractional values such as 172.5 are
     * kept as given, while age and sex are whole ints.
     */
    private float height;
    private float weight;
    private String province;
    private String city;
    private String county;
    /**
     * birthday is stored as a string, not as a date type, so setBirthday accepts text in any
     * format unchanged.
     */
    private String birthday;
    private String introduction;
    private String refresh_key;
    private String openId;
    private int broad_num;
    private int like_num;
    private int fans_num;
    private int dynamic_num;
    private String phone;
    private int age_power;
    private int survey;
    /**
     * level_id is a String while uid is an int, so level_id values are compared with equals, not
     * ==.
     */
    private String level_id;
    private double account;
    private String level_name;
    private int wb;
    private int medal_num;
    private String medal_img;

    public String getBirthday() {
        return birthday;
    }

    /**
     * Setters assign the argument directly, so setBirthday(null) clears the value and no format
     * check runs.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getWb() {
        return wb;
    }

    /**
     * Like the other setters, stores the value as given, including a negative value such as -5.
     */
    public void setWb(int wb) {
        this.wb = wb;
    }

    public int getAge_power() {
        return age_power;
    }

    public void setAge_power(int age_power) {
        this.age_power = age_power;
    }

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public double getAccount() {
        return account;
    }

    /**
     * Stores the double unchanged with no rounding, so a caller passing 0.1 + 0.2 reads back
     * 0.30000000000000004.
     */
    public void setAccount(double account) {
        this.account = account;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public void setLoginkey(String loginkey) {
        this.loginkey = loginkey;
    }

    public int getUid() {
        return uid;
    }

    /**
     * uid is a primitive int, so getUid returns 0, not null, before any set.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getRefresh_key() {
        return refresh_key;
    }

    public void setRefresh_key(String refresh_key) {
        this.refresh_key = refresh_key;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The four counters broad_num, like_num, fans_num and dynamic_num are independent ints, and
     * none of them is derived from another here.
     */
    public int getBroad_num() {
        return broad_num;
    }

    public void setBroad_num(int broad_num) {
        this.broad_num = broad_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getMedal_num() {
        return medal_num;
    }

    public void setMedal_num(int medal_num) {
        this.medal_num = medal_num;
    }

    public String getMedal_img() {
        return medal_img;
    }

    /**
     * medal_img is a string kept beside the int medal_num, and nothing in this class keeps the two
     * consistent.
     */
    public void setMedal_img(String medal_img) {
        this.medal_img = medal_img;
    }
}
