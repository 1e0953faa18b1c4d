/*
 * Holds res and attention_status as private ints behind getters and setters, and is both a
 * BaseBean and a Parcelable. writeToParcel writes res and then attention_status, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class FollowUserBean implements BaseBean, Parcelable {

    private int res;
    private int attention_status;

    public int getAttention_status() {
        return attention_status;
    }

    public int getRes() {
        return res;
    }

    public void setAttention_status(int attention_status) {
        this.attention_status = attention_status;
    }

    public void setRes(int res) {
        this.res = res;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.res);
        dest.writeInt(this.attention_status);
    }

    public FollowUserBean() {
    }

    /**
     * Because both fields are ints, reading them in reverse order would silently swap res and
     * attention_status.
     */
    public FollowUserBean(Parcel in) {
        this.res = in.readInt();
        this.attention_status = in.readInt();
    }

    public static final Creator<FollowUserBean> CREATOR = new Creator<FollowUserBean>() {
        @Override
        public FollowUserBean createFromParcel(Parcel source) {
            return new FollowUserBean(source);
        }

        @Override
        public FollowUserBean[] newArray(int size) {
            return new FollowUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
