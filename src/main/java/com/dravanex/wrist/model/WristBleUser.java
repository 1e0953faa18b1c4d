/*
 * Carries the user profile that WristCommandHandler.setUser packs into an "03 02" frame and that
 * WristDataHandler reads to estimate distance. It also crosses Android components as a Parcelable,
 * with the constructor and writeToParcel sharing one field order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User sent to the band; height in cm, weight in kg, gender 1 male 0 female.
 */
public class WristBleUser implements Parcelable {

    /**
     * Parcelled as a nullable string, but setUser does not pack it into the "03 02" frame.
     */
    private String userId;
    /**
     * Sent as one byte. When the band reports zero distance it also gives the stride: 1000 steps
     * at 170 cm become 1000 x 170 x 0.415 / 100 = 705 m.
     */
    private int height;
    /**
     * Sent as tenths of a kilogram in two bytes, low byte first: 70.5 kg becomes 705, sent as
     * bytes C1 02.
     */
    private double weight;
    private int gender;
    private int age;

    public WristBleUser() {
    }

    protected WristBleUser(Parcel in) {
        userId = in.readString();
        height = in.readInt();
        weight = in.readDouble();
        gender = in.readInt();
        age = in.readInt();
    }

    public static final Creator<WristBleUser> CREATOR = new Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel in) {
            return new WristBleUser(in);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(height);
        dest.writeDouble(weight);
        dest.writeInt(gender);
        dest.writeInt(age);
    }

    @Override
    public String toString() {
        return "WristBleUser{" + "userId=" + userId + ", height=" + height + ", weight=" + weight + ", gender=" + gender + ", age=" + age + "}";
    }
}
