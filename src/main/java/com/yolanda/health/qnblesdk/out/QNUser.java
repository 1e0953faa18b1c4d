/*
 * Plain holder of a user's profile, filled once through init and read through getters. toBleUser
 * converts a user into the scale library's BleUser, which the mapper and scale-data code use for
 * age and gender. It accepts only the exact strings "male" or "female" and gives null for anything
 * else.
 */
package com.yolanda.health.qnblesdk.out;

import com.dravanex.scale.model.BleUser;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;

import java.util.Date;

/**
 * A user as built by QNBleApi.buildUser.
 */
public class QNUser {

    private String userId;
    private int height;
    private String gender;
    private Date birthday;
    private int athleteType;
    private UserShape userShape;
    private UserGoal userGoal;

    /**
     * Sets every field at once without validation and returns this so the call can follow the
     * constructor.
     */
    public QNUser init(String userId, int height, String gender, Date birthday, int athleteType,
                       UserShape userShape, UserGoal userGoal) {
        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthday = birthday;
        this.athleteType = athleteType;
        this.userShape = userShape;
        this.userGoal = userGoal;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public int getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public UserShape getUserShape() {
        return userShape;
    }

    public UserGoal getUserGoal() {
        return userGoal;
    }

    /** The scale's form of the user; null unless gender is "male" or "female". */
    public BleUser toBleUser(QNUser user) {
        // Reads the argument's fields, not this object's. The gender match is case-sensitive, so
        // "Male" also gives null.
        if (user == null || !("male".equals(user.gender) || "female".equals(user.gender))) {
            return null;
        }
        BleUser bleUser = new BleUser();
        bleUser.setUserId(user.userId);
        // The scale user id reuses the app user id; shape and goal are not carried into the
        // BleUser.
        bleUser.setScaleUserId(user.userId);
        bleUser.setHeight(user.height);
        bleUser.setGender("male".equals(user.gender) ? 1 : 0);
        bleUser.setBirthday(user.birthday);
        bleUser.setAthleteType(user.athleteType);
        return bleUser;
    }

    @Override
    public String toString() {
        return "QNUser{userId=" + userId + ", height=" + height + ", gender=" + gender + ", birthday=" + birthday
                + ", athleteType=" + athleteType + ", userShape=" + userShape + ", userGoal=" + userGoal + "}";
    }
}
