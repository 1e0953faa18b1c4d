/*
 * Holds the data for a message page top section: vip flags and types, a banner, member and pick
 * counts, one notice entry, and a ChatInfo of per-day counters. Only ChatInfo is Parcelable. The
 * outer class and NoticeListDTO are not, so chat_info can be written to a Parcel on its own but
 * the whole banner cannot.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTopBanner {

    public int vip_status;
    public int is_show;
    public String banner;

    public int vip_type;
    public int member_count;
    public NoticeListDTO notice_list;
    public int notice_count;

    public int big_vip;
    public int small_vip;
    public ChatInfo chat_info;

    public int is_bind;

    public String member_color;

    public int pick_count;
    public String search_log;

    /**
     * Declared as a non-static inner class, so each instance is bound to an enclosing
     * MessageTopBanner and cannot be created without one.
     */
    public class NoticeListDTO {

        public double jl;
        public String logo;
        public String nickname;
    }

    /**
     * The only Parcelable type in this file; it carries its 13 int fields through a Parcel
     * independently of the outer class.
     */
    public static class ChatInfo implements Parcelable {


        /**
         * The counters come as today_*_total and today_*_use pairs for chat, pick, back and
         * down_refresh.
         */
        public int today_chat_total;
        public int today_chat_use;

        public int today_pick_total;
        public int today_pick_use;

        public int today_back_total;
        public int today_back_use;

        public int today_down_refresh_total;
        public int today_down_refresh_use;
        /**
         * today_near_total has no matching use field in this class.
         */
        public int today_near_total;

        /**
         * Four *_update ints, which every Parcel read and write handles after the nine counters.
         */
        public int pick_update;
        public int chat_update;
        public int back_update;
        public int near_update;

        public ChatInfo() {

        }

        /**
         * Refills an existing instance in the exact order writeToParcel uses; the Parcel
         * constructor below does the same reads for a new instance.
         */
        public void readFromParcel(Parcel source){
            today_chat_total = source.readInt();
            today_chat_use = source.readInt();
            today_pick_total = source.readInt();
            today_pick_use = source.readInt();
            today_back_total = source.readInt();
            today_back_use = source.readInt();
            today_down_refresh_total = source.readInt();
            today_down_refresh_use = source.readInt();
            today_near_total = source.readInt();

            pick_update = source.readInt();
            chat_update = source.readInt();
            back_update = source.readInt();
            near_update = source.readInt();
        }

        /**
         * createFromParcel builds through the Parcel constructor, not through readFromParcel.
         */
        public static final Creator<ChatInfo> CREATOR = new Creator<ChatInfo>() {
            @Override
            public ChatInfo createFromParcel(Parcel in) {
                return new ChatInfo(in);
            }

            @Override
            public ChatInfo[] newArray(int size) {
                return new ChatInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 13 ints in a fixed order with no names, so readers map values by position. If
            // two reads were swapped, today_chat_total 10 and today_chat_use 3 would come back as
            // 3 and 10.
            dest.writeInt(today_chat_total);
            dest.writeInt(today_chat_use);
            dest.writeInt(today_pick_total);
            dest.writeInt(today_pick_use);
            dest.writeInt(today_back_total);
            dest.writeInt(today_back_use);
            dest.writeInt(today_down_refresh_total);
            dest.writeInt(today_down_refresh_use);
            dest.writeInt(today_near_total);

            dest.writeInt(pick_update);
            dest.writeInt(chat_update);
            dest.writeInt(back_update);
            dest.writeInt(near_update);
        }

        public ChatInfo(Parcel source){
            today_chat_total = source.readInt();
            today_chat_use = source.readInt();
            today_pick_total = source.readInt();
            today_pick_use = source.readInt();
            today_back_total = source.readInt();
            today_back_use = source.readInt();
            today_down_refresh_total = source.readInt();
            today_down_refresh_use = source.readInt();
            today_near_total = source.readInt();

            pick_update = source.readInt();
            chat_update = source.readInt();
            back_update = source.readInt();
            near_update = source.readInt();
        }
    }
}
