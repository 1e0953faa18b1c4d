/*
 * Describes the person a weighing is for. It is put in the service's start intent together with
 * the scale, and buildMeasuredBean attaches it to each result bean. calcAge and getDataByAge
 * convert between a birthday and an age in whole years.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

/**
 * The person on the scale: height cm, gender 1 male 0 female, athlete type 0 or 1, clothes
 * weight kg. fat and bmi are the values a scale reports for its own user slot.
 */
public class BleUser implements Parcelable {

    private String userId;
    private String scaleUserId;
    private int height;
    private int gender;
    /**
     * May be null; calcAge then returns 0, and the parcel stores Long.MIN_VALUE in its place.
     */
    private Date birthday;
    private int athleteType;
    private double clothesWeight;
    private double fat;
    private double bmi;

    public BleUser() {
    }

    protected BleUser(Parcel in) {
        userId = in.readString();
        scaleUserId = in.readString();
        height = in.readInt();
        gender = in.readInt();
        long time = in.readLong();
        // Long.MIN_VALUE is the marker writeToParcel writes for a null birthday, so it turns back
        // into null here.
        birthday = time == Long.MIN_VALUE ? null : new Date(time);
        athleteType = in.readInt();
        clothesWeight = in.readDouble();
        fat = in.readDouble();
        bmi = in.readDouble();
    }

    public static final Creator<BleUser> CREATOR = new Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel in) {
            return new BleUser(in);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };

    /** Whole years from the birthday to today; 0 without a birthday. */
    public int calcAge() {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Starts from the difference in calendar years, then takes one off when this year's
        // birthday has not yet come.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // For example, a birthday 30 years back in the same month as today but 5 days later in it
        // gives 30 - 1 = 29; on the birthday itself the day test is false and 30 stays.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** A birthday giving this age today. */
    public Date getDataByAge(int age) {
        Calendar c = Calendar.getInstance();
        // Keeps today's month, day and time, so calcAge on the result gives exactly age; age 0
        // gives now, and a negative age gives a future date.
        c.add(Calendar.YEAR, -age);
        return c.getTime();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(scaleUserId);
        dest.writeInt(height);
        dest.writeInt(gender);
        // Writes the marker for a null birthday; the read order in the Parcel constructor must
        // follow these writes.
        dest.writeLong(birthday == null ? Long.MIN_VALUE : birthday.getTime());
        dest.writeInt(athleteType);
        dest.writeDouble(clothesWeight);
        dest.writeDouble(fat);
        dest.writeDouble(bmi);
    }
}
