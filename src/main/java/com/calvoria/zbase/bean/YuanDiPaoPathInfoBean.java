/*
 * Parcelable description of one route: title, images, distance and time limits, price flags, the
 * user's own distance, time and speed, a track kept as a JSON string, media links, sponsor data,
 * an unlock record, and nested lists of runs, users and further routes. writeToParcel and the
 * Parcel constructor handle all thirty-one fields in one fixed order, which is not the declaration
 * order, so the two must change together. Nested lists are rebuilt through each element type's
 * CREATOR, and path_list reuses this class's own CREATOR, so a route can carry child routes to any
 * depth.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YuanDiPaoPathInfoBean implements Parcelable {
    /**
     * The Parcel constructor uses this CREATOR for path_list too, so child routes are rebuilt the
     * same way as this one.
     */
    public static final Creator<YuanDiPaoPathInfoBean> CREATOR = new Creator<YuanDiPaoPathInfoBean>() {
        @Override
        public YuanDiPaoPathInfoBean createFromParcel(Parcel in) {
            return new YuanDiPaoPathInfoBean(in);
        }

        @Override
        public YuanDiPaoPathInfoBean[] newArray(int size) {
            return new YuanDiPaoPathInfoBean[size];
        }
    };

    public int path_id;
    public String title;
    public int distance;

    public String logo;

    public String message;//备注
    public int total_distance;//总距离
    public int total_time;//总时间限制
    public int updated_at;//更新时间
    public int is_price;
    public int price;//路线付费价格
    public int has_path;
    public int is_activity;
    public int is_current;

    public int my_distance;//我的距离
    public int my_time;//我的总时间
    public String my_speed;//我的平均速度

    public String path_json;//轨迹json字符串

    public String err_notice;//路线备注信息
    public String bc_img;
    public String bg_img;
    public int download_size;//下载包大小

    public String explain_video;//路线视频解说

    public String music;//音乐

    public int user_count;

    public List<YuanDiPaoPathRunListBean> run_list;
    public List<YuanDiPaoPathUserListBean> user_list;

    public String sponsor_title;
    public String sponsor_logo;
    public String sponsor_link;

    public UnLockYuanDiPaoPathBean unlock;

    //列表
    public List<YuanDiPaoPathInfoBean> path_list;

    /**
     * Leaves numbers at 0 and strings, lists and unlock null.
     */
    public YuanDiPaoPathInfoBean() {
    }

    /**
     * Reads in writeToParcel's order, not declaration order: for example, distance is read after
     * music and before user_count because that is where writeToParcel puts it.
     */
    public YuanDiPaoPathInfoBean(Parcel in) {
        path_id = in.readInt();
        title = in.readString();
        logo = in.readString();
        message = in.readString();
        total_distance = in.readInt();
        total_time = in.readInt();
        updated_at = in.readInt();
        is_price = in.readInt();
        price = in.readInt();
        has_path = in.readInt();
        is_activity = in.readInt();
        is_current = in.readInt();
        my_distance = in.readInt();
        my_time = in.readInt();
        my_speed = in.readString();
        path_json = in.readString();
        err_notice = in.readString();
        bc_img = in.readString();
        bg_img = in.readString();
        download_size = in.readInt();
        explain_video = in.readString();
        music = in.readString();
        distance = in.readInt();
        user_count = in.readInt();
        // Each list is rebuilt through its element type's CREATOR; a list written as null reads
        // back null, and an empty one reads back as an empty ArrayList.
        run_list = in.createTypedArrayList(YuanDiPaoPathRunListBean.CREATOR);
        user_list = in.createTypedArrayList(YuanDiPaoPathUserListBean.CREATOR);
        sponsor_title = in.readString();
        sponsor_logo = in.readString();
        sponsor_link = in.readString();
        // readParcelable needs a class loader that can find UnLockYuanDiPaoPathBean; a null unlock
        // is written as a null entry and reads back null.
        unlock = in.readParcelable(UnLockYuanDiPaoPathBean.class.getClassLoader());
        // Each child route is read by this same constructor, including its own path_list, so the
        // depth read back matches the depth written.
        path_list = in.createTypedArrayList(YuanDiPaoPathInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every step here has a matching read at the same position in the Parcel constructor; add or
     * move fields in both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(path_id);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(message);
        dest.writeInt(total_distance);
        dest.writeInt(total_time);
        dest.writeInt(updated_at);
        dest.writeInt(is_price);
        dest.writeInt(price);
        dest.writeInt(has_path);
        dest.writeInt(is_activity);
        dest.writeInt(is_current);
        dest.writeInt(my_distance);
        dest.writeInt(my_time);
        dest.writeString(my_speed);
        dest.writeString(path_json);
        dest.writeString(err_notice);
        dest.writeString(bc_img);
        dest.writeString(bg_img);
        dest.writeInt(download_size);
        dest.writeString(explain_video);
        dest.writeString(music);
        dest.writeInt(distance);
        dest.writeInt(user_count);
        dest.writeTypedList(run_list);
        dest.writeTypedList(user_list);
        dest.writeString(sponsor_title);
        dest.writeString(sponsor_logo);
        dest.writeString(sponsor_link);
        // flags is passed on to the nested unlock so it is written under the same parcel flags as
        // this object.
        dest.writeParcelable(unlock, flags);
        dest.writeTypedList(path_list);
    }
}
