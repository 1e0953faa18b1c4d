/*
 * One entry of the gold history list, made Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel writes all nineteen fields in a fixed order, and the Parcel constructor reads them
 * back in that same order and with the same types. CREATOR hands that constructor to the platform.
 * Adding, removing or reordering a field means changing both methods together; otherwise every
 * later value is read into the wrong field.
 */
package com.calvoria.will.mine.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoldsDataBean implements Parcelable {
    public int id;
    public String order_no;
    public int user_id;
    /**
     * Amounts are kept as decimal strings, as the server sends them; in the sample, old_num 5.00
     * minus num 0.02 gives new_num 4.98.
     */
    public String num;
    public String old_num;
    public String new_num;
    public int source;
    public int add_type;
    public String created_at;
    public int pay_type;
    public String updated_at;
    public String msg;
    public String extra;
    public int money_id;
    public String is_adv;
    public int times;
    public String nickname;
    public String price;
    public String status;


    /**
     * Used by the platform to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<GoldsDataBean> CREATOR = new Creator<GoldsDataBean>() {
        @Override
        public GoldsDataBean createFromParcel(Parcel in) {
            return new GoldsDataBean(in);
        }

        @Override
        public GoldsDataBean[] newArray(int size) {
            return new GoldsDataBean[size];
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor, so ints and strings must
        // stay in exactly this sequence; the flags argument is not used.
        dest.writeInt(this.id);
        dest.writeString(this.order_no);
        dest.writeInt(this.user_id);
        dest.writeString(this.num);
        dest.writeString(this.old_num);
        dest.writeString(this.new_num);
        dest.writeInt(this.source);
        dest.writeInt(this.add_type);
        dest.writeString(this.created_at);
        dest.writeInt(this.pay_type);
        dest.writeString(this.updated_at);
        dest.writeString(this.msg);
        dest.writeString(this.extra);
        dest.writeInt(this.money_id);
        dest.writeString(this.is_adv);
        dest.writeInt(this.times);
        dest.writeString(this.nickname);
        dest.writeString(this.price);
        dest.writeString(this.status);
    }

    /**
     * Kept alongside the Parcel constructor so instances can still be created without a Parcel.
     */
    public GoldsDataBean() {
    }

    /**
     * Must mirror writeToParcel field for field; a null string written there comes back as null
     * here.
     */
    public GoldsDataBean(Parcel in) {
        this.id = in.readInt();
        this.order_no = in.readString();
        this.user_id = in.readInt();
        this.num = in.readString();
        this.old_num = in.readString();
        this.new_num = in.readString();
        this.source = in.readInt();
        this.add_type = in.readInt();
        this.created_at = in.readString();
        this.pay_type = in.readInt();
        this.updated_at = in.readString();
        this.msg = in.readString();
        this.extra = in.readString();
        this.money_id = in.readInt();
        this.is_adv = in.readString();
        this.times = in.readInt();
        this.nickname = in.readString();
        this.price = in.readString();
        this.status = in.readString();
    }
}
