/*
 * Bundles the settings used to invite members to a running group: admin flag, group id and name,
 * share link, sharer name and avatar, audit, size, invite and password switches, the password and
 * a required type. It is a Parcelable next to an ACTION string naming an activity class path. The
 * parcel order differs from the field order: required_type is written before company_pwd, and the
 * Parcel constructor reads in that same order, so both sides must change together.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 管理中心 邀请好友
 */
public class StartRunGroupInviteActivity implements Parcelable {

    // 是否管理
    public boolean isAdmin;
    // 所属跑团(组织)
    public int companyid;
    // 分享URL
    public String share_join_url;
    // 所属跑团（名称）
    public String company;
    // 分享设置人（名称）
    public String user;
    // 分享设置人（头像）
    public String logo;
    // 是否开启邀请审核 是：1   否：0
    public int audit_open_status;
    // 人数上限是否超过2000人 是：1   否：0
    public int is_private;
    // 邀请成员是否开启 是：1   否：0
    public int member_invite;
    // 是否开启组织内部密码 是：1   否：0
    public int company_pwd_status;
    // 内部密码
    public String company_pwd;
    // 0:邀请 1：组织内部密码设置（显示） 2：审核（本组织人员无法发起） 3：跑团人员已满
    public int required_type;

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity";

    /**
     * Takes values in field order, which is not the parcel order used below.
     */
    public StartRunGroupInviteActivity(boolean isAdmin, int companyid, String share_join_url, String company, String user, String logo, int audit_open_status, int is_private, int member_invite, int company_pwd_status, String company_pwd, int required_type) {
        this.isAdmin = isAdmin;
        this.companyid = companyid;
        this.share_join_url = share_join_url;
        this.company = company;
        this.user = user;
        this.logo = logo;
        this.audit_open_status = audit_open_status;
        this.is_private = is_private;
        this.member_invite = member_invite;
        this.company_pwd_status = company_pwd_status;
        this.company_pwd = company_pwd;
        this.required_type = required_type;
    }

    /**
     * Leaves every int at 0, isAdmin false and every String null; Parcel writes a null String and
     * reads it back as null.
     */
    public StartRunGroupInviteActivity() {
    }

    public StartRunGroupInviteActivity(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte read here
        // counts as true.
        isAdmin = in.readByte() != 0;
        companyid = in.readInt();
        share_join_url = in.readString();
        company = in.readString();
        user = in.readString();
        logo = in.readString();
        audit_open_status = in.readInt();
        is_private = in.readInt();
        member_invite = in.readInt();
        company_pwd_status = in.readInt();
        required_type = in.readInt();
        company_pwd = in.readString();
    }

    public static final Creator<StartRunGroupInviteActivity> CREATOR = new Creator<StartRunGroupInviteActivity>() {
        @Override
        public StartRunGroupInviteActivity createFromParcel(Parcel in) {
            return new StartRunGroupInviteActivity(in);
        }

        @Override
        public StartRunGroupInviteActivity[] newArray(int size) {
            return new StartRunGroupInviteActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeInt(companyid);
        dest.writeString(share_join_url);
        dest.writeString(company);
        dest.writeString(user);
        dest.writeString(logo);
        dest.writeInt(audit_open_status);
        dest.writeInt(is_private);
        dest.writeInt(member_invite);
        dest.writeInt(company_pwd_status);
        // required_type goes out before company_pwd; swap one side without the other and the int
        // and the String are read from the wrong slots.
        dest.writeInt(required_type);
        dest.writeString(company_pwd);
    }
}
