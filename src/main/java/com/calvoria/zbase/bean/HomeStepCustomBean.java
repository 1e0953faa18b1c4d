/*
 * Holds one int flag and ten Strings, and can travel either as a Parcel or as a Java-serialized
 * object. writeToParcel writes is_set_self first and then the ten Strings in declaration order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order. equals and
 * hashCode use all eleven fields, so two instances compare equal only when every field matches.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class HomeStepCustomBean implements Parcelable, Serializable {
    //是否使用过个性化设置
    public int is_set_self;
    //背景图
    public String bg_url;
    public String no_url;
    //词条颜色
    public String color_val;
    //文字标签
    public String ok_url;
    public String step_count_url;
    //刷新文字标签
    public String refresh_url;
    public String greetings_url;
    //金币显示位置
    public String gold_show_type;
    //金币
    public String gold_use_url;
    public String button_use_url;

    /**
     * This is the only declared constructor, so Java supplies no no-arg one for this class.
     */
    public HomeStepCustomBean(Parcel in) {
        is_set_self = in.readInt();
        bg_url = in.readString();
        no_url = in.readString();
        color_val = in.readString();
        ok_url = in.readString();
        step_count_url = in.readString();
        refresh_url = in.readString();
        greetings_url = in.readString();
        gold_show_type = in.readString();
        gold_use_url = in.readString();
        button_use_url = in.readString();
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal; Objects.equals treats two null
     * Strings as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeStepCustomBean)) return false;
        HomeStepCustomBean that = (HomeStepCustomBean) o;
        return is_set_self == that.is_set_self &&
                Objects.equals(bg_url, that.bg_url) &&
                Objects.equals(no_url, that.no_url) &&
                Objects.equals(color_val, that.color_val) &&
                Objects.equals(ok_url, that.ok_url) &&
                Objects.equals(step_count_url, that.step_count_url) &&
                Objects.equals(refresh_url, that.refresh_url) &&
                Objects.equals(greetings_url, that.greetings_url) &&
                Objects.equals(gold_show_type, that.gold_show_type) &&
                Objects.equals(gold_use_url, that.gold_use_url) &&
                Objects.equals(button_use_url, that.button_use_url);
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal objects get equal hashes when
     * used as map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(is_set_self, bg_url, no_url, color_val, ok_url, step_count_url, refresh_url, greetings_url, gold_show_type, gold_use_url, button_use_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field; a null String is written and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(is_set_self);
        parcel.writeString(bg_url);
        parcel.writeString(no_url);
        parcel.writeString(color_val);
        parcel.writeString(ok_url);
        parcel.writeString(step_count_url);
        parcel.writeString(refresh_url);
        parcel.writeString(greetings_url);
        parcel.writeString(gold_show_type);
        parcel.writeString(gold_use_url);
        parcel.writeString(button_use_url);
    }

    public static final Creator<HomeStepCustomBean> CREATOR = new Creator<HomeStepCustomBean>() {
        @Override
        public HomeStepCustomBean createFromParcel(Parcel in) {
            return new HomeStepCustomBean(in);
        }

        @Override
        public HomeStepCustomBean[] newArray(int size) {
            return new HomeStepCustomBean[size];
        }
    };
}
