/*
 * Packs the data for a share: link, title, description, thumbnail, share type, an id and a boolean
 * flag. Three constructors fill different subsets. The five-argument one leaves id at 0 and the
 * flag false, and the no-argument one leaves every field at its default. writeToParcel and the
 * Parcel constructor use one fixed sequence of four strings, two ints and one byte.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartShareActivity implements Parcelable {
    public static final String ACTION ="com.calvoria.will.share.ShareActivity";
    public String shareUrl;
    public String title;
    public String desc;
    public String thumb;
    public int shareType;
    public boolean isNeedRequestUrl;  //是否取网络图
    public int id;

    public StartShareActivity() {
    }

    public StartShareActivity(String shareUrl,String title,String desc,String thumb,int shareType) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.shareType = shareType;
    }

    public StartShareActivity(String shareUrl, String title, String desc, String thumb, int shareType, int id, boolean isNeedRequestUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.shareType = shareType;
        this.id = id;
        this.isNeedRequestUrl = isNeedRequestUrl;
    }


    public static final Creator<StartShareActivity> CREATOR = new Creator<StartShareActivity>() {
        @Override
        public StartShareActivity createFromParcel(Parcel source) {
            return new StartShareActivity(source);
        }

        @Override
        public StartShareActivity[] newArray(int size) {
            return new StartShareActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareUrl);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.thumb);
        dest.writeInt(this.shareType);
        dest.writeInt(this.id);
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.isNeedRequestUrl ? (byte) 1 : (byte) 0);

    }



    public StartShareActivity(Parcel in) {
        this.shareUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.thumb = in.readString();
        this.shareType = in.readInt();
        // id is read before the flag because it was written before it; every read here must mirror
        // writeToParcel field for field.
        this.id = in.readInt();
        this.isNeedRequestUrl = in.readByte() != 0;
    }
}
