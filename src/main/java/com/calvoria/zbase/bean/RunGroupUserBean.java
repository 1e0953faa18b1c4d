/*
 * Holds one run-group member, with department, company and person details plus two UI flags, and
 * parcels them between components. writeToParcel sends the fields out and the Parcel constructor
 * reads them back in the same order. myInfoInCompanyBean goes last in both, even though it is
 * declared first.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupUserBean implements Parcelable {

    public MyInfoInCompanyBean myInfoInCompanyBean;

    /**
     * 部门id
     */
    public int departmentid;
    /**
     * 部门名称
     */
    public String departmentname;
    /**
     * 公司简称
     */
    public String company_name;
    /**
     * userid id
     */
    public int userid;

    public String realname;

    public String face;

    public String phone;

    public int is_activation;

    public int authtype;

    /**
     * selected and isMine are parceled as one byte each. True becomes 1, and the read treats any
     * nonzero byte as true.
     */
    public boolean selected;

    public boolean isMine;


    /**
     * The empty constructor is for building a member by hand; all fields start at 0, false or
     * null.
     */
    public RunGroupUserBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.departmentid);
        dest.writeString(this.departmentname);
        dest.writeString(this.company_name);
        dest.writeInt(this.userid);
        dest.writeString(this.realname);
        dest.writeString(this.face);
        dest.writeString(this.phone);
        dest.writeInt(this.is_activation);
        dest.writeInt(this.authtype);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMine ? (byte) 1 : (byte) 0);
        // The nested object goes last. Its read uses MyInfoInCompanyBean's class loader to resolve
        // the stored class name, and a null value round-trips as null.
        dest.writeParcelable(this.myInfoInCompanyBean, flags);
    }

    public RunGroupUserBean(Parcel in) {
        this.departmentid = in.readInt();
        this.departmentname = in.readString();
        this.company_name = in.readString();
        this.userid = in.readInt();
        this.realname = in.readString();
        this.face = in.readString();
        this.phone = in.readString();
        this.is_activation = in.readInt();
        this.authtype = in.readInt();
        this.selected = in.readByte() != 0;
        this.isMine = in.readByte() != 0;
        this.myInfoInCompanyBean = in.readParcelable(MyInfoInCompanyBean.class.getClassLoader());
    }

    public static final Creator<RunGroupUserBean> CREATOR = new Creator<RunGroupUserBean>() {
        @Override
        public RunGroupUserBean createFromParcel(Parcel source) {
            return new RunGroupUserBean(source);
        }

        @Override
        public RunGroupUserBean[] newArray(int size) {
            return new RunGroupUserBean[size];
        }
    };
}
