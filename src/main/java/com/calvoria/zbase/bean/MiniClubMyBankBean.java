/*
 * Holds bank, settlement and identity fields for a user, grouped loosely by the prefixes fa_, qi_
 * and gong_, and carries them through a Parcel. Only ints and strings are written, so the format
 * has no nested objects. The write order in writeToParcel differs widely from declaration order,
 * and both the Parcel constructor and readFromParcel must repeat it exactly. A read out of place
 * gives every later field the wrong value, since nothing in the parcel is tagged.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniClubMyBankBean implements Parcelable {
    public String bank;//开户银行
    public String bankcard;//银行卡号
    public String bankcity;//开户城市
    public String bankcity_name;
    public String bankarea;
    public String bankarea_name;
    public String phone;//预留手机号
    public String username;//企业名称/商户姓名
    /**
     * Held as an int, so the codes 01 and 02 from the comment arrive as 1 and 2; an int cannot
     * keep leading zeros, so compare against those numbers.
     */
    public int type;//收款人类型(01-对私、02-对公)
    public int id;
    public int status;
    public int gong_status;
    public int user_id;
    public int created;

    //法人使用，商家使用
    public String fa_idcard;//商户身份证号
    public String fa_pics; //身份证正面
    public String fa_pics_back; //身份证反面
    public String fa_name;
    public String fa_idcard_end;

    //法人使用，商家使用
    public String qi_kaihu_pic;
    public String qi_code;//统一社会信用代码
    public String qi_name;//商家名称
    public String qi_operate;
    public String qi_endtime;
    public String qi_pics;

    public String idcard;//商户身份证号(02-对公)
    public String qi_address;//公司地址(02-对公)
    public String settle_account_id;//(02-对公)
    public String member_id;//(02-对公)
    public String gong_member_id;//(02-对公)
    public String gong_settle_account_id;//(02-对公)
    //对公账户信息使用
    public String gong_name;//对公账户名
    public String gong_bank;//银行名称
    public String gong_bank_card;//银行卡号
    public String gong_bank_code;//支行名称
    public String gong_city;
    public String gong_city_name;
    public String gong_area;
    public String gong_area_name;

    public String notice;
    public String gnotice;
    public int operate;
    public int money;
    public int has_withdraw;
    public int has_pwd;
    /**
     * Leaves every field at its Java default, 0 for ints and null for strings.
     */
    public MiniClubMyBankBean() {
    }

    /**
     * Overwrites this instance from the parcel's current position, using the same sequence as the
     * Parcel constructor. Parcelable never calls it, so only direct calls reach it.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.user_id = source.readInt();
        this.type = source.readInt();
        this.username = source.readString();
        this.phone = source.readString();
        // idcard is read right after phone, although it is declared much further down; the parcel
        // follows this list, not the declaration order.
        this.idcard = source.readString();
        this.bankcard = source.readString();
        this.bank = source.readString();
        this.bankcity = source.readString();
        this.bankarea = source.readString();
        this.created = source.readInt();
        this.qi_name = source.readString();
        this.qi_pics = source.readString();
        this.qi_code = source.readString();
        this.qi_endtime = source.readString();
        this.qi_operate = source.readString();
        this.fa_pics = source.readString();
        this.fa_name = source.readString();
        this.fa_pics_back = source.readString();
        this.fa_idcard = source.readString();
        this.fa_idcard_end = source.readString();
        // fa_phone is declared at the very end of the class but sits here, between fa_idcard_end
        // and gong_name, in all three sequences.
        this.fa_phone = source.readString();
        this.gong_name = source.readString();
        // qi_address is read between gong_name and gong_bank, not with the other qi_ values.
        this.qi_address = source.readString();
        this.gong_bank = source.readString();
        this.gong_bank_card = source.readString();
        this.gong_bank_code = source.readString();
        this.gong_city = source.readString();
        this.gong_area = source.readString();
        // status is the first int after created, with eighteen string reads in between.
        this.status = source.readInt();
        this.notice = source.readString();
        this.qi_kaihu_pic = source.readString();
        this.settle_account_id = source.readString();
        this.member_id = source.readString();
        this.gong_member_id = source.readString();
        this.gong_settle_account_id = source.readString();
        this.gong_status = source.readInt();
        this.gnotice = source.readString();
        // The _name fields for bank and gong cities and areas come after gnotice, far from the
        // codes they sit beside in the declarations.
        this.bankcity_name = source.readString();
        this.bankarea_name = source.readString();
        this.gong_city_name = source.readString();
        this.gong_area_name = source.readString();
        // The final four ints, operate through has_pwd, close the sequence. New fields are
        // simplest to append after has_pwd in all three places.
        this.operate = source.readInt();
        this.money = source.readInt();
        this.has_withdraw = source.readInt();
        this.has_pwd = source.readInt();
    }

    /**
     * Sets the wire format; flags is unused because no nested Parcelable is written. Null strings
     * are allowed, since writeString and readString round-trip null, while each int always takes
     * one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.type);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.idcard);
        dest.writeString(this.bankcard);
        dest.writeString(this.bank);
        dest.writeString(this.bankcity);
        dest.writeString(this.bankarea);
        dest.writeInt(this.created);
        dest.writeString(this.qi_name);
        dest.writeString(this.qi_pics);
        dest.writeString(this.qi_code);
        dest.writeString(this.qi_endtime);
        dest.writeString(this.qi_operate);
        dest.writeString(this.fa_pics);
        dest.writeString(this.fa_name);
        dest.writeString(this.fa_pics_back);
        dest.writeString(this.fa_idcard);
        dest.writeString(this.fa_idcard_end);
        dest.writeString(this.fa_phone);
        dest.writeString(this.gong_name);
        dest.writeString(this.qi_address);
        dest.writeString(this.gong_bank);
        dest.writeString(this.gong_bank_card);
        dest.writeString(this.gong_bank_code);
        dest.writeString(this.gong_city);
        dest.writeString(this.gong_area);
        dest.writeInt(this.status);
        dest.writeString(this.notice);
        dest.writeString(this.qi_kaihu_pic);
        dest.writeString(this.settle_account_id);
        dest.writeString(this.member_id);
        dest.writeString(this.gong_member_id);
        dest.writeString(this.gong_settle_account_id);
        dest.writeInt(this.gong_status);
        dest.writeString(this.gnotice);
        dest.writeString(this.bankcity_name);
        dest.writeString(this.bankarea_name);
        dest.writeString(this.gong_city_name);
        dest.writeString(this.gong_area_name);
        dest.writeInt(this.operate);
        dest.writeInt(this.money);
        dest.writeInt(this.has_withdraw);
        dest.writeInt(this.has_pwd);
    }

    /**
     * Called by CREATOR.createFromParcel and mirrors readFromParcel line for line. A format change
     * touches this constructor, readFromParcel and writeToParcel together.
     */
    public MiniClubMyBankBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.type = in.readInt();
        this.username = in.readString();
        this.phone = in.readString();
        this.idcard = in.readString();
        this.bankcard = in.readString();
        this.bank = in.readString();
        this.bankcity = in.readString();
        this.bankarea = in.readString();
        this.created = in.readInt();
        this.qi_name = in.readString();
        this.qi_pics = in.readString();
        this.qi_code = in.readString();
        this.qi_endtime = in.readString();
        this.qi_operate = in.readString();
        this.fa_pics = in.readString();
        this.fa_name = in.readString();
        this.fa_pics_back = in.readString();
        this.fa_idcard = in.readString();
        this.fa_idcard_end = in.readString();
        this.fa_phone = in.readString();
        this.gong_name = in.readString();
        this.qi_address = in.readString();
        this.gong_bank = in.readString();
        this.gong_bank_card = in.readString();
        this.gong_bank_code = in.readString();
        this.gong_city = in.readString();
        this.gong_area = in.readString();
        this.status = in.readInt();
        this.notice = in.readString();
        this.qi_kaihu_pic = in.readString();
        this.settle_account_id = in.readString();
        this.member_id = in.readString();
        this.gong_member_id = in.readString();
        this.gong_settle_account_id = in.readString();
        this.gong_status = in.readInt();
        this.gnotice = in.readString();
        this.bankcity_name = in.readString();
        this.bankarea_name = in.readString();
        this.gong_city_name = in.readString();
        this.gong_area_name = in.readString();
        this.operate = in.readInt();
        this.money = in.readInt();
        this.has_withdraw = in.readInt();
        this.has_pwd = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. newArray returns
     * an array of nulls.
     */
    public static final Parcelable.Creator<MiniClubMyBankBean> CREATOR = new Parcelable.Creator<MiniClubMyBankBean>() {
        @Override
        public MiniClubMyBankBean createFromParcel(Parcel source) {
            return new MiniClubMyBankBean(source);
        }

        @Override
        public MiniClubMyBankBean[] newArray(int size) {
            return new MiniClubMyBankBean[size];
        }
    };

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after the methods but serialized among the fa_ values; where it sits in the file
     * has no effect on the parcel.
     */
    public String fa_phone;
}
