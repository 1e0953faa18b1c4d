/*
 * Parcelable record for one splash advertisement: ids, open and view types, links, platform ids,
 * start and end times as ints and as strings, review and status fields, a from marker and two
 * local file paths. writeToParcel writes thirty fields in a fixed order, and both the Parcel
 * constructor and readFromParcel read them in exactly that order. Ints and strings in a parcel
 * carry no names, so a field added, removed or moved in only one of the three places makes every
 * later field read from the wrong slot.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WillSplashADBean implements Parcelable {
    /**
     * Android rebuilds instances through this CREATOR, which calls the Parcel constructor;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<WillSplashADBean> CREATOR = new Creator<WillSplashADBean>() {
        @Override
        public WillSplashADBean createFromParcel(Parcel source) {
            return new WillSplashADBean(source);
        }

        @Override
        public WillSplashADBean[] newArray(int size) {
            return new WillSplashADBean[size];
        }
    };

    public int id;
    public int open_type;
    public int view_type;
    public String view_link;
    public String link;
    public String bg_color;
    public String miniapp_id;
    public String ios_id;
    public String android_id;
    /**
     * start_time and end_time are ints, while start_date, end_data and created_date are separate
     * strings; none of this code derives one from the other.
     */
    public int start_time;
    public int end_time;
    public int status;
    public int created_at;
    public String title;
    public int type;
    public int pid;
    public int is_examine;
    public String reject_text;
    public String view_type_name;
    public String open_type_name;
    public String start_date;
    public String end_data;
    public String created_date;
    public String examine_name;
    public String status_name;
    public int status_code;
    public int ad_type;

    public int from;

    public String localVideoPath;//本地path
    public String localImgPath;

    /**
     * Reads in writeToParcel's order. If open_type were read with readString instead of readInt,
     * for example, every value after it would be taken from the wrong slot.
     */
    public WillSplashADBean(Parcel in) {
        id = in.readInt();
        open_type = in.readInt();
        view_type = in.readInt();
        view_link = in.readString();
        link = in.readString();
        bg_color = in.readString();
        miniapp_id = in.readString();
        ios_id = in.readString();
        android_id = in.readString();
        start_time = in.readInt();
        end_time = in.readInt();
        status = in.readInt();
        created_at = in.readInt();
        title = in.readString();
        type = in.readInt();
        pid = in.readInt();
        is_examine = in.readInt();
        reject_text = in.readString();
        view_type_name = in.readString();
        open_type_name = in.readString();
        start_date = in.readString();
        end_data = in.readString();
        created_date = in.readString();
        examine_name = in.readString();
        status_name = in.readString();
        status_code = in.readInt();
        ad_type = in.readInt();
        // from and the two local paths are parceled as well, so they survive a round trip just as
        // the server fields do.
        from = in.readInt();
        localVideoPath = in.readString();
        localImgPath = in.readString();
    }

    /**
     * Leaves ints at 0 and strings at null until the fields are set directly.
     */
    public WillSplashADBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract for both readers; writeString accepts null, and readString gives
     * null back for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(open_type);
        dest.writeInt(view_type);
        dest.writeString(view_link);
        dest.writeString(link);
        dest.writeString(bg_color);
        dest.writeString(miniapp_id);
        dest.writeString(ios_id);
        dest.writeString(android_id);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeInt(status);
        dest.writeInt(created_at);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(pid);
        dest.writeInt(is_examine);
        dest.writeString(reject_text);
        dest.writeString(view_type_name);
        dest.writeString(open_type_name);
        dest.writeString(start_date);
        dest.writeString(end_data);
        dest.writeString(created_date);
        dest.writeString(examine_name);
        dest.writeString(status_name);
        dest.writeInt(status_code);
        dest.writeInt(ad_type);
        dest.writeInt(from);
        dest.writeString(localVideoPath);
        dest.writeString(localImgPath);
    }

    /**
     * Overwrites every parceled field of this instance in the constructor's order, so the parcel
     * must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        open_type = in.readInt();
        view_type = in.readInt();
        view_link = in.readString();
        link = in.readString();
        bg_color = in.readString();
        miniapp_id = in.readString();
        ios_id = in.readString();
        android_id = in.readString();
        start_time = in.readInt();
        end_time = in.readInt();
        status = in.readInt();
        created_at = in.readInt();
        title = in.readString();
        type = in.readInt();
        pid = in.readInt();
        is_examine = in.readInt();
        reject_text = in.readString();
        view_type_name = in.readString();
        open_type_name = in.readString();
        start_date = in.readString();
        end_data = in.readString();
        created_date = in.readString();
        examine_name = in.readString();
        status_name = in.readString();
        status_code = in.readInt();
        ad_type = in.readInt();
        from = in.readInt();
        localVideoPath = in.readString();
        localImgPath = in.readString();
    }
}
