/*
 * Holds five Strings, can travel as a Parcel or as a Java-serialized object, and compares by all
 * five fields. The Parcel constructor and readFromParcel both read in the order writeToParcel
 * writes, bg_url first and woman_url last.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class HomeStepResBean implements Parcelable, Serializable {

    public String bg_url;
    public String button_url;
    public String gold_url;
    public String man_url;
    public String woman_url;

    public HomeStepResBean(Parcel in) {
        bg_url = in.readString();
        button_url = in.readString();
        gold_url = in.readString();
        man_url = in.readString();
        woman_url = in.readString();
    }

    /**
     * Leaves all five fields null, and any two such instances are equal to each other.
     */
    public HomeStepResBean() {

    }

    /**
     * Objects.equals lets two null fields match, and hashCode hashes the same five fields so equal
     * instances share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeStepResBean)) return false;
        HomeStepResBean that = (HomeStepResBean) o;
        return Objects.equals(bg_url, that.bg_url) &&
                Objects.equals(button_url, that.button_url) &&
                Objects.equals(gold_url, that.gold_url) &&
                Objects.equals(man_url, that.man_url) &&
                Objects.equals(woman_url, that.woman_url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bg_url, button_url, gold_url, man_url, woman_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel instead of creating one. It repeats the
     * constructor's reads, so both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        bg_url = in.readString();
        button_url = in.readString();
        gold_url = in.readString();
        man_url = in.readString();
        woman_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bg_url);
        parcel.writeString(button_url);
        parcel.writeString(gold_url);
        parcel.writeString(man_url);
        parcel.writeString(woman_url);
    }

    public static final Creator<HomeStepResBean> CREATOR = new Creator<HomeStepResBean>() {
        @Override
        public HomeStepResBean createFromParcel(Parcel in) {
            return new HomeStepResBean(in);
        }

        @Override
        public HomeStepResBean[] newArray(int size) {
            return new HomeStepResBean[size];
        }
    };

}
