/*
 * Carries wallet settings and a withdrawal list as a Parcelable. writeToParcel writes thirteen
 * scalar fields and then the list, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order. There is no readFromParcel.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyWalletBean implements Parcelable {

    public String type;
    public String wxnickname;
    public String wxheader;
    public int holding_amount;
    public int consumption_amount;
    public int is_set_withdraw_pwd;
    public int is_bind_wx;
    public int min_amount;
    public int max_amount;
    public double rate;
    public int is_bind_ali;
    public String ali_nickname;
    public String ali_header;
    public List<WithdrawalListBean> withdrawal_list;

    @Override
    public int describeContents() {
        return 0;
    }

    public MyWalletBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.wxnickname);
        dest.writeString(this.wxheader);
        dest.writeInt(this.holding_amount);
        dest.writeInt(this.consumption_amount);
        dest.writeInt(this.is_set_withdraw_pwd);
        dest.writeInt(this.is_bind_wx);
        dest.writeInt(this.min_amount);
        dest.writeInt(this.max_amount);
        // rate is the only double, so it must be read with readDouble at this same position, or
        // every later field shifts.
        dest.writeDouble(this.rate);
        dest.writeInt(this.is_bind_ali);
        dest.writeString(this.ali_nickname);
        dest.writeString(this.ali_header);
        // writeList sends each element through writeValue, so WithdrawalListBean instances must be
        // a type Parcel can write, such as Parcelable or Serializable, or writeValue throws.
        dest.writeList(this.withdrawal_list);
    }

    public MyWalletBean(Parcel in) {
        this.type = in.readString();
        this.wxnickname = in.readString();
        this.wxheader = in.readString();
        this.holding_amount = in.readInt();
        this.consumption_amount = in.readInt();
        this.is_set_withdraw_pwd = in.readInt();
        this.is_bind_wx = in.readInt();
        this.min_amount = in.readInt();
        this.max_amount = in.readInt();
        this.rate = in.readDouble();
        this.is_bind_ali = in.readInt();
        this.ali_nickname = in.readString();
        this.ali_header = in.readString();
        // A fresh list is needed because readList only appends into the list it is given. A null
        // list, written as -1, reads back as this empty list.
        withdrawal_list =new ArrayList<>();
        in.readList(withdrawal_list, WithdrawalListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyWalletBean> CREATOR = new Parcelable.Creator<MyWalletBean>() {
        @Override
        public MyWalletBean createFromParcel(Parcel source) {
            return new MyWalletBean(source);
        }

        @Override
        public MyWalletBean[] newArray(int size) {
            return new MyWalletBean[size];
        }
    };
}
