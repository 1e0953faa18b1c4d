/*
 * Parcelable record of one received item. It is returned by the list endpoint and can be carried
 * between Android components in a Parcel or an Intent extra. writeToParcel and the Parcel
 * constructor must handle the same fields, with the same types, in the same sequence.
 */
package com.calvoria.mine.attainment.presenter;

import android.os.Parcel;
import android.os.Parcelable;

public class AttainmentBean implements Parcelable {

    public int receive_id;
    public String name;
    public String logo;
    public String created_at;
    /**
     * The view holder does not read this field; it labels rows with the list-level type code
     * instead.
     */
    public int receive_type;
    public String l_extra;
    public String extra;
    public int lucky_id;
    public int is_show_download;
    public String download_title;
    public String download_link;
    public String ios_download_link;
    public String order_no;
    public String courier_num;
    public String courier_code;
    public String realName;
    public String overdue_time;
    public String rule;
    public int receive_status;
    public String note;
    public int source;
    public String token;
    public String form;
    public String nickName;


    /**
     * Leaves every field at its default value: null for strings, 0 for ints.
     */
    public AttainmentBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.created_at);
        dest.writeInt(this.receive_type);
        dest.writeString(this.l_extra);
        dest.writeString(this.extra);
        dest.writeString(this.courier_code);
        dest.writeString(this.courier_num);
        dest.writeString(this.note);
        dest.writeInt(this.source);
        dest.writeInt(this.receive_status);
        dest.writeInt(this.lucky_id);
        dest.writeInt(this.receive_id);
        dest.writeString(this.download_title);
        dest.writeString(this.download_link);
        dest.writeInt(this.is_show_download);
        dest.writeString(this.ios_download_link);
        dest.writeString(this.rule);
        dest.writeString(this.order_no);
        dest.writeString(this.overdue_time);
        dest.writeString(this.form);
        dest.writeString(this.nickName);
        dest.writeString(this.realName);
        dest.writeString(this.token);
    }

    /**
     * Reads back in the order writeToParcel wrote. A new field must be added at the same position
     * in both methods.
     */
    public AttainmentBean(Parcel in) {
        this.name = in.readString();
        this.logo = in.readString();
        this.created_at = in.readString();
        this.receive_type = in.readInt();
        this.l_extra = in.readString();
        this.extra = in.readString();
        this.courier_code = in.readString();
        this.courier_num = in.readString();
        this.note = in.readString();
        this.source = in.readInt();
        this.receive_status = in.readInt();
        this.lucky_id = in.readInt();
        this.receive_id = in.readInt();
        this.download_title = in.readString();
        this.download_link = in.readString();
        this.is_show_download = in.readInt();
        this.ios_download_link = in.readString();
        this.rule = in.readString();
        this.order_no = in.readString();
        this.overdue_time = in.readString();
        this.form = in.readString();
        this.nickName = in.readString();
        this.realName = in.readString();
        this.token = in.readString();
    }

    /**
     * Parcel and Intent extras use this to rebuild instances; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<AttainmentBean> CREATOR = new Creator<AttainmentBean>() {
        @Override
        public AttainmentBean createFromParcel(Parcel source) {
            return new AttainmentBean(source);
        }

        @Override
        public AttainmentBean[] newArray(int size) {
            return new AttainmentBean[size];
        }
    };
}
