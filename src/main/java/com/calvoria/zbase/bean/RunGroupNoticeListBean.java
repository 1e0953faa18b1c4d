/*
 * Carries one notice entry between Android components as a Parcelable. CREATOR hands each incoming
 * Parcel to the Parcel constructor. That constructor reads the ten fields back in exactly the
 * order writeToParcel writes them. The two sequences are a contract, so adding, removing or
 * reordering a field in one must be mirrored in the other.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RunGroupNoticeListBean implements Parcelable {
    public int id;

    /**
     * 标题
     */
    public String title;

    /**
     * 文章内容
     */
    public String content;

    /**
     * 操作人id
     */
    public int user_id;

    /**
     * 企业id
     */
    public int company_id;

    /**
     * 发布时间
     */
    public String create_time;

    public int update_time;

    /**
     * 发布通知时间
     */

    public int date;

    /**
     * 1是加入跳h5/0不跳h5
     */
    public int is_rich_text;


    public String images;

    /**
     * This is the only declared constructor. Each read must pair with the write of the same type
     * at the same position; for example, the third read takes back the content String that was
     * written third.
     */
    public RunGroupNoticeListBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        user_id = in.readInt();
        company_id = in.readInt();
        create_time = in.readString();
        update_time = in.readInt();
        date = in.readInt();
        is_rich_text = in.readInt();
        images = in.readString();
    }

    public static final Creator<RunGroupNoticeListBean> CREATOR = new Creator<RunGroupNoticeListBean>() {
        @Override
        public RunGroupNoticeListBean createFromParcel(Parcel in) {
            return new RunGroupNoticeListBean(in);
        }

        @Override
        public RunGroupNoticeListBean[] newArray(int size) {
            return new RunGroupNoticeListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.user_id);
        dest.writeInt(this.company_id);
        dest.writeString(this.create_time);
        dest.writeInt(this.update_time);
        dest.writeInt(this.date);
        dest.writeInt(this.is_rich_text);
        dest.writeString(this.images);
    }
}
