/*
 * Holds the filter a user sets when searching for new friends: distance, age, height and level
 * ranges, gender, priority, interests, constellation, a position, a place and a list of locations.
 * It can be turned into JSON with Gson, and it can be passed as a Parcel between Android
 * components. writeToParcel, readFromParcel and the Parcel constructor must keep one field order,
 * because that order is the only layout of the Parcel. equals and hashCode treat two filters as
 * the same when their search criteria match, whatever their position or place data.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Objects;

public class NewFriendFilterBean implements Parcelable {
    @Expose
    public int distance;
    @Expose
    public int min_age;
    @Expose
    public int max_age;
    @Expose
    public int height_min;
    @Expose
    public int height_max;
    @Expose
    public int level_min;
    @Expose
    public int level_max;
    @Expose
    public String gender;
    @Expose
    public String priority;
    @Expose
    public String interests;
    @Expose
    public String constellation;
    public double lat;
    public double lon;
    public int man_you;
    public String city;
    public String area;
    /**
     * locations is sent to Gson and to the Parcel, but equals and hashCode ignore it.
     */
    @Expose
    public List<PersonLocationImgBean> locations;

    /**
     * Compares the seven int range and distance fields, man_you and the four criteria strings.
     * lat, lon, city, area and locations are ignored, so two filters that differ only in position
     * are equal. Objects.equals lets a null string match a null string without a
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewFriendFilterBean)) {
            return false;
        }
        NewFriendFilterBean filter = (NewFriendFilterBean) o;
        return
                distance == filter.distance &&
                min_age == filter.min_age &&
                max_age == filter.max_age &&
                height_min == filter.height_min &&
                height_max == filter.height_max &&
                level_min == filter.level_min &&
                level_max == filter.level_max &&
                man_you == filter.man_you &&
                Objects.equals(gender,filter.gender) &&
                Objects.equals(priority,filter.priority) &&
                Objects.equals(interests,filter.interests) &&
                Objects.equals(constellation,filter.constellation);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal filters get equal hashes; a field
     * added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                distance,
                min_age,
                max_age,
                height_min,
                height_max,
                level_min,
                level_max,
                gender,
                priority,
                interests,
                constellation,
                man_you
                );
    }

    /**
     * Refills this existing instance in the same order writeToParcel writes. Reading one value out
     * of turn would shift every value after it. locations is rebuilt as a new list through
     * PersonLocationImgBean.CREATOR.
     */
    public void readFromParcel(Parcel source) {
        distance = source.readInt();
        min_age = source.readInt();
        max_age = source.readInt();
        height_min = source.readInt();
        height_max = source.readInt();
        level_min = source.readInt();
        level_max = source.readInt();
        gender = source.readString();
        priority = source.readString();
        interests = source.readString();
        constellation = source.readString();
        lat = source.readDouble();
        lon = source.readDouble();
        man_you = source.readInt();
        city = source.readString();
        area = source.readString();
        locations = source.createTypedArrayList(PersonLocationImgBean.CREATOR);
    }

    public NewFriendFilterBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout: seven ints, four strings, lat and lon as doubles,
     * man_you, city, area, then the typed list of locations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.distance);
        dest.writeInt(this.min_age);
        dest.writeInt(this.max_age);
        dest.writeInt(this.height_min);
        dest.writeInt(this.height_max);
        dest.writeInt(this.level_min);
        dest.writeInt(this.level_max);
        dest.writeString(this.gender);
        dest.writeString(this.priority);
        dest.writeString(this.interests);
        dest.writeString(this.constellation);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.man_you);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeTypedList(this.locations);
    }

    /**
     * Reads in the same sequence as readFromParcel; CREATOR calls it to build each new instance.
     */
    public NewFriendFilterBean(Parcel in) {
        this.distance = in.readInt();
        this.min_age = in.readInt();
        this.max_age = in.readInt();
        this.height_min = in.readInt();
        this.height_max = in.readInt();
        this.level_min = in.readInt();
        this.level_max = in.readInt();
        this.gender = in.readString();
        this.priority = in.readString();
        this.interests = in.readString();
        this.constellation = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.man_you = in.readInt();
        this.city = in.readString();
        this.area = in.readString();
        this.locations = in.createTypedArrayList(PersonLocationImgBean.CREATOR);
    }

    /**
     * Android finds this public static CREATOR by name when it unparcels the class; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<NewFriendFilterBean> CREATOR = new Creator<NewFriendFilterBean>() {
        @Override
        public NewFriendFilterBean createFromParcel(Parcel source) {
            return new NewFriendFilterBean(source);
        }

        @Override
        public NewFriendFilterBean[] newArray(int size) {
            return new NewFriendFilterBean[size];
        }
    };
}
