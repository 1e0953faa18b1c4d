/*
 * Describes one exercise action and moves it between Android components as a Parcelable. It covers
 * the action's video, cover, timing and rhythm settings, share text, and nested introduction,
 * guide and module data. The Parcel constructor and writeToParcel list the fields in the same
 * order, so a field added or moved on one side alone makes every later field read shifted bytes.
 * Nested lists go through their element types' CREATOR, and module_info goes through its own
 * Parcelable round-trip.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActionListBean implements Parcelable {
    public int id;
    public String name;//动作名称
    public String video_src;//视频
    public long size;//视频大小
    public int play_duration;
    public float diff_duration;//视频长度-倒计时长度
    public boolean diff_duration_flg;//是否显示计时
    public String logo_url;//封面
    public int type;//动作标记
    public int stop_time;//动作结束时间s
    public int rhythm_type;//节奏类型
    public int duration;//与教练相同动作完成节奏差异时长
    public int num;//与教练相同动作完成节奏差异个数
    public int motion_id;
    public int group_id;
    public int join_id;
    public float consume_calori;
    public String share_title;
    public String share_url;
    public String share_content;
    public String share_img_url;
    public List<String> rhythm_value;
    public List<ActionIntroduceListBean> intro_list;
    public List<ActionGuideListBean> guide_list;
    public AITypeListBean module_info;

    public ActionListBean() {}
    public ActionListBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        video_src = in.readString();
        size = in.readLong();
        play_duration = in.readInt();
        diff_duration = in.readFloat();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        diff_duration_flg = in.readByte() != 0;
        logo_url = in.readString();
        type = in.readInt();
        stop_time = in.readInt();
        rhythm_type = in.readInt();
        duration = in.readInt();
        num = in.readInt();
        motion_id = in.readInt();
        group_id = in.readInt();
        join_id = in.readInt();
        consume_calori = in.readFloat();
        share_title = in.readString();
        share_url = in.readString();
        share_content = in.readString();
        share_img_url = in.readString();
        // Pairs with writeStringList below; a null list written there reads back as null.
        rhythm_value = in.createStringArrayList();
        intro_list = in.createTypedArrayList(ActionIntroduceListBean.CREATOR);
        guide_list = in.createTypedArrayList(ActionGuideListBean.CREATOR);
        // The class loader of AITypeListBean lets readParcelable find that class's CREATOR; a null
        // module_info written by writeParcelable reads back as null.
        module_info = in.readParcelable(AITypeListBean.class.getClassLoader());
    }

    public static final Creator<ActionListBean> CREATOR = new Creator<ActionListBean>() {
        @Override
        public ActionListBean createFromParcel(Parcel in) {
            return new ActionListBean(in);
        }

        @Override
        public ActionListBean[] newArray(int size) {
            return new ActionListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(video_src);
        dest.writeLong(size);
        dest.writeInt(play_duration);
        dest.writeFloat(diff_duration);
        dest.writeByte((byte) (diff_duration_flg ? 1 : 0));
        dest.writeString(logo_url);
        dest.writeInt(type);
        dest.writeInt(stop_time);
        dest.writeInt(rhythm_type);
        dest.writeInt(duration);
        dest.writeInt(num);
        dest.writeInt(motion_id);
        dest.writeInt(group_id);
        dest.writeInt(join_id);
        dest.writeFloat(consume_calori);
        dest.writeString(share_title);
        dest.writeString(share_url);
        dest.writeString(share_content);
        dest.writeString(share_img_url);
        dest.writeStringList(rhythm_value);
        dest.writeTypedList(intro_list);
        dest.writeTypedList(guide_list);
        // Passes the caller's flags on, so module_info is written under the same conditions as
        // this object.
        dest.writeParcelable(module_info, flags);
    }
}
