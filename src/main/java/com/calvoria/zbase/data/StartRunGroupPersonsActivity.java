/*
 * Holds the data given to a running group member screen: group id and logo URL, three boolean
 * flags for main manager, invite and admin, the sharing details, the password, and the same 0/1
 * switches and required type as the invite data. It is a Parcelable next to an ACTION string
 * naming an activity class path. Fields travel in a fixed order: the int id and logo URL, the
 * three flag bytes, five Strings, then five ints, and the Parcel constructor reads exactly that
 * order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑团成员
 */
public class StartRunGroupPersonsActivity implements Parcelable {
    // 公司id
    public int companyid;
    // 公司图像url
    public String logo_url;
    // 是否主管理员
    public boolean isMainManager;
    // 是否邀请好友
    public boolean inviteFlg;
    // 是否管理
    public boolean isAdmin;
    // 分享URL
    public String share_join_url;
    // 所属跑团（名称）
    public String company;
    // 分享设置人（名称）
    public String user;
    // 分享设置人（头像）
    public String logo;
    // 内部密码
    public String company_pwd;
    // 是否开启邀请审核 是：1   否：0
    public int audit_open_status;
    // 人数上限是否超过2000人 是：1   否：0
    public int is_private;
    // 邀请成员是否开启 是：1   否：0
    public int member_invite;
    // 是否开启组织内部密码 是：1   否：0
    public int company_pwd_status;
    // 0:邀请 1：组织内部密码设置（显示） 2：审核（本组织人员无法发起） 3：跑团人员已满
    public int required_type;

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.RunGroupPersonsActivity";

    /**
     * Sets only the id and logo URL; the flags stay false, the Strings null and the ints 0, and
     * all of them are still written to the parcel.
     */
    public StartRunGroupPersonsActivity(int companyid, String logo_url) {
        this.companyid = companyid;
        this.logo_url = logo_url;
    }

    public StartRunGroupPersonsActivity(Parcel in) {
        companyid = in.readInt();
        logo_url = in.readString();
        // The three booleans must be read in the order main manager, invite, admin, one byte each;
        // a non-zero byte means true.
        isMainManager = in.readByte() != 0;
        inviteFlg = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        share_join_url = in.readString();
        company = in.readString();
        user = in.readString();
        logo = in.readString();
        company_pwd = in.readString();
        audit_open_status = in.readInt();
        is_private = in.readInt();
        member_invite = in.readInt();
        company_pwd_status = in.readInt();
        required_type = in.readInt();
    }

    /**
     * Takes every field in the same order the parcel uses, so this list and writeToParcel can be
     * checked against each other.
     */
    public StartRunGroupPersonsActivity(int companyid, String logo_url, boolean isMainManager, boolean inviteFlg, boolean isAdmin, String share_join_url, String company, String user, String logo, String company_pwd, int audit_open_status, int is_private, int member_invite, int company_pwd_status, int required_type) {
        this.companyid = companyid;
        this.logo_url = logo_url;
        this.isMainManager = isMainManager;
        this.inviteFlg = inviteFlg;
        this.isAdmin = isAdmin;
        this.share_join_url = share_join_url;
        this.company = company;
        this.user = user;
        this.logo = logo;
        this.company_pwd = company_pwd;
        this.audit_open_status = audit_open_status;
        this.is_private = is_private;
        this.member_invite = member_invite;
        this.company_pwd_status = company_pwd_status;
        this.required_type = required_type;
    }

    public StartRunGroupPersonsActivity() {
    }

    public static final Creator<StartRunGroupPersonsActivity> CREATOR = new Creator<StartRunGroupPersonsActivity>() {
        @Override
        public StartRunGroupPersonsActivity createFromParcel(Parcel in) {
            return new StartRunGroupPersonsActivity(in);
        }

        @Override
        public StartRunGroupPersonsActivity[] newArray(int size) {
            return new StartRunGroupPersonsActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyid);
        dest.writeString(logo_url);
        // Each flag becomes byte 1 or 0; for example isMainManager true, inviteFlg false and
        // isAdmin true write 1, 0, 1 and read back as true, false, true.
        dest.writeByte((byte) (isMainManager ? 1 : 0));
        dest.writeByte((byte) (inviteFlg ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeString(share_join_url);
        dest.writeString(company);
        dest.writeString(user);
        dest.writeString(logo);
        dest.writeString(company_pwd);
        dest.writeInt(audit_open_status);
        dest.writeInt(is_private);
        dest.writeInt(member_invite);
        dest.writeInt(company_pwd_status);
        dest.writeInt(required_type);
    }
}
