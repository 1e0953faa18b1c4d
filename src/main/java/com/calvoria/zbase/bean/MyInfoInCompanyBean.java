/*
 * Holds a member's company profile as a Parcelable: eighteen scalar fields plus a list of
 * CompanyRequiredInfoEnty. writeToParcel and the Parcel constructor, reached through CREATOR, walk
 * the fields in the same fixed order and end with the typed list. There is no readFromParcel, so
 * reading always yields a new instance.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class  MyInfoInCompanyBean implements Parcelable {

    public int userid;
    public String realname;
    public int is_activation;
    public String sex;
    public String member_id;
    public String identity;
    public String address;
    public String phone;
    public int departmentid;
    public String departmentname;
    public int authtype;
    public String face;
    public int invite_userid;
    public String create_time;
    public int required;
    public String dept_lever_name;
    public String content;
    public String invite_name;
    public List<CompanyRequiredInfoEnty> companyRequiredInfo;
    @Override
    public int describeContents() {
        return 0;
    }
    public MyInfoInCompanyBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, so a new field must go in at the matching spot in the
        // constructor. A misplaced read takes the wrong kind of value and corrupts every field
        // after it.
        dest.writeInt(this.userid);
        dest.writeString(this.realname);
        dest.writeInt(this.is_activation);
        dest.writeString(this.sex);
        dest.writeString(this.member_id);
        dest.writeString(this.identity);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeInt(this.departmentid);
        dest.writeString(this.departmentname);
        dest.writeInt(this.authtype);
        dest.writeString(this.face);
        dest.writeInt(this.invite_userid);
        dest.writeString(this.create_time);
        dest.writeInt(this.required);
        dest.writeString(this.dept_lever_name);
        dest.writeString(this.content);
        dest.writeString(this.invite_name);
        // writeTypedList writes a count and then each element's own writeToParcel without class
        // names, which is why the reader needs CompanyRequiredInfoEnty.CREATOR rather than a class
        // loader; a null list is written as -1.
        dest.writeTypedList(this.companyRequiredInfo);
    }

    public MyInfoInCompanyBean(Parcel in) {
        this.userid = in.readInt();
        this.realname = in.readString();
        this.is_activation = in.readInt();
        this.sex = in.readString();
        this.member_id = in.readString();
        this.identity = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.departmentid = in.readInt();
        this.departmentname = in.readString();
        this.authtype = in.readInt();
        this.face = in.readString();
        this.invite_userid = in.readInt();
        this.create_time = in.readString();
        this.required = in.readInt();
        this.dept_lever_name = in.readString();
        this.content = in.readString();
        this.invite_name = in.readString();
        // createTypedArrayList returns null for a list that was written as null, and a fresh
        // ArrayList otherwise.
        this.companyRequiredInfo = in.createTypedArrayList(CompanyRequiredInfoEnty.CREATOR);
    }

    public static final Parcelable.Creator<MyInfoInCompanyBean> CREATOR = new Parcelable.Creator<MyInfoInCompanyBean>() {
        @Override
        public MyInfoInCompanyBean createFromParcel(Parcel source) {
            return new MyInfoInCompanyBean(source);
        }

        @Override
        public MyInfoInCompanyBean[] newArray(int size) {
            return new MyInfoInCompanyBean[size];
        }
    };
}
