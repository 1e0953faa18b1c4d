/*
 * Carries a page URL, a share type and two nested objects: a request body and share info. All
 * three classes are Parcelable, so the whole tree can be passed between Android components. The
 * outer writeToParcel writes its own fields first and then each nested object through
 * writeParcelable. Its Parcel constructor reads them back in the same order, using each nested
 * class's class loader. Each class has a no-argument constructor plus a Parcel constructor that
 * its CREATOR calls.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
        * {"url":"HTML页面路径","share_type":"1","body":"请求数据体","share_info":{"title":"标题","share_content":"分享内容","link":"h5地址","img":"分享图片"}}
        * type 类型   1 表示跳转那个项目的坎肩页面  2 表示分享任务*/
public class H5TaskBean implements Parcelable {
    public String url;
    public int share_type;//1 分享到微信,2 分享到朋友圈
    public BodyBean body;
    public ShareInfoBean share_info;

    /**
     * company_id and activity_id are strings and task_id is an int. writeToParcel and the Parcel
     * constructor must keep that string, string, int order.
     */
    public static class BodyBean implements Parcelable {
        public String company_id;
        public String activity_id;
        public int task_id;

        public BodyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company_id);
            dest.writeString(this.activity_id);
            dest.writeInt(this.task_id);
        }

        public BodyBean(Parcel in) {
            this.company_id = in.readString();
            this.activity_id = in.readString();
            this.task_id = in.readInt();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

    /**
     * Parcels its four strings in the order title, share_content, link, logo, and the Parcel
     * constructor reads them back in that order.
     */
    public static class ShareInfoBean implements Parcelable {
        public String title;
        public String share_content;
        public String link;
        public String logo;

        public ShareInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.share_content);
            dest.writeString(this.link);
            dest.writeString(this.logo);
        }

        public ShareInfoBean(Parcel in) {
            this.title = in.readString();
            this.share_content = in.readString();
            this.link = in.readString();
            this.logo = in.readString();
        }

        public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
            @Override
            public ShareInfoBean createFromParcel(Parcel source) {
                return new ShareInfoBean(source);
            }

            @Override
            public ShareInfoBean[] newArray(int size) {
                return new ShareInfoBean[size];
            }
        };
    }

    public H5TaskBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.share_type);
        // writeParcelable records each nested object's class name before its data. A null body or
        // share_info is written as a null marker, so either one may be left unset.
        dest.writeParcelable(this.body, flags);
        dest.writeParcelable(this.share_info, flags);
    }

    public H5TaskBean(Parcel in) {
        this.url = in.readString();
        this.share_type = in.readInt();
        // The class loader passed here lets readParcelable find BodyBean. Reads must follow the
        // write order: url, share_type, body, share_info.
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
        this.share_info = in.readParcelable(ShareInfoBean.class.getClassLoader());
    }

    public static final Creator<H5TaskBean> CREATOR = new Creator<H5TaskBean>() {
        @Override
        public H5TaskBean createFromParcel(Parcel source) {
            return new H5TaskBean(source);
        }

        @Override
        public H5TaskBean[] newArray(int size) {
            return new H5TaskBean[size];
        }
    };
}
