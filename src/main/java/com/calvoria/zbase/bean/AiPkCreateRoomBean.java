/*
 * Describes a PK room result and passes it between Android components as a Parcelable. It holds
 * the outcome type, admin, user counts, sport settings, status, room number, group count, start
 * time, user list, logo and share link. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, with the typed user list between start_time and logo.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AiPkCreateRoomBean implements Parcelable {

    //1.创建房间成功 2.快速PK匹配成功 3.快速PK未匹配成功 4.天团PK匹配成功 5.天团PK未匹配成功
    public int type;
    public int admin_user_id;
    public int user_count;
    //官方规定的人数
    public int user_top_count;
    public int sport_type;
    public int sport_module_type;
    public int minute;
    //pk房间状态 1.等待2进行中3结束
    public int status;
    //房间号
    public int room_num;
    //赛事规定的组数 天团组对战数据需要设置此字段
    public int real_group_num;
    //开始时间戳
    public int start_time;
    /** 可供pk的用户 只给了需要的信息 头像 ai ID 名字  只有创建成功的时候才有**/
    public List<AiPkRoomPersonBean> user_list;

    //赛事logo   logo不能为空时显示
    public String logo;
    public String share_url;

    /**
     * Leaves every field at its default of 0 or null for callers to fill in.
     */
    public AiPkCreateRoomBean() {
    }

    public AiPkCreateRoomBean(Parcel in) {
        type = in.readInt();
        admin_user_id = in.readInt();
        user_count = in.readInt();
        user_top_count = in.readInt();
        sport_type = in.readInt();
        sport_module_type = in.readInt();
        minute = in.readInt();
        status = in.readInt();
        room_num = in.readInt();
        real_group_num = in.readInt();
        start_time = in.readInt();
        // Rebuilt through AiPkRoomPersonBean.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        user_list = in.createTypedArrayList(AiPkRoomPersonBean.CREATOR);
        logo = in.readString();
        share_url = in.readString();
    }

    public static final Creator<AiPkCreateRoomBean> CREATOR = new Creator<AiPkCreateRoomBean>() {
        @Override
        public AiPkCreateRoomBean createFromParcel(Parcel in) {
            return new AiPkCreateRoomBean(in);
        }

        @Override
        public AiPkCreateRoomBean[] newArray(int size) {
            return new AiPkCreateRoomBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(admin_user_id);
        dest.writeInt(user_count);
        dest.writeInt(user_top_count);
        dest.writeInt(sport_type);
        dest.writeInt(sport_module_type);
        dest.writeInt(minute);
        dest.writeInt(status);
        dest.writeInt(room_num);
        dest.writeInt(real_group_num);
        dest.writeInt(start_time);
        dest.writeTypedList(user_list);
        dest.writeString(logo);
        dest.writeString(share_url);
    }
}
