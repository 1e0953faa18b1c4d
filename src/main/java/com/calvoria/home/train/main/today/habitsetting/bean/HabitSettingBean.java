/*
 * Holds one habit's settings as the server returns them, including its list of reminders. The
 * nested reminder type writes itself to an Android Parcel by hand and is rebuilt from one field by
 * field. Its repeat_day map is written as a count followed by key/value pairs. A further nested
 * type exposes the map's seven keys "1" to "7" as separate int fields for Gson.
 */
package com.calvoria.home.train.main.today.habitsetting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HabitSettingBean {
    /**
     * id : 1
     * name : 喝水
     * show_setting : 1
     * push_setting : 1
     * remind_setting : 1
     * remind_list : [{"id":2,"uid":2,"remind_time":666,"status":0,"repeat_day":{"1":1,"2":1,"3":1,"4":1,"5":0,"6":0,"7":0}},{"id":3,"uid":2,"remind_time":666,"status":0,"repeat_day":{"1":1,"2":1,"3":1,"4":1,"5":0,"6":0,"7":0}}]
     */

    public int             id;
    public String          name;
    public int             show_setting;
    public int             push_setting;
    public int             remind_setting;
    /**
     * Entries follow the remind_list shape in the sample above, and each one carries its own
     * repeat_day map.
     */
    public List<RemindListBean> remind_list;


    public static class RemindListBean implements Parcelable {
        /**
         * id : 2
         * uid : 2
         * remind_time : 666
         * status : 0
         * repeat_day : {"1":1,"2":1,"3":1,"4":1,"5":0,"6":0,"7":0}
         */

        public int             id;
        public int             uid;
        public int             remind_time;
        public int             status;
        /**
         * In the sample, keys are the strings "1" to "7", each mapped to 1 or 0. The map must be
         * non-null before writeToParcel runs, because that method reads its size directly.
         */
        public Map<String, Integer> repeat_day;

        /**
         * Keeps a no-argument way to create the object, since the only other constructor needs a
         * Parcel.
         */
        public RemindListBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor exactly.
            // Parcel data carries no field names, so swapping two writes silently swaps the values
            // on the reading side.
            dest.writeInt(this.id);
            dest.writeInt(this.uid);
            dest.writeInt(this.remind_time);
            dest.writeInt(this.status);
            // The entry count goes first so the reader knows how many pairs follow. A map of three
            // entries writes 3, then three string/value pairs.
            dest.writeInt(repeat_day.size());
            for (Map.Entry<String, Integer> entry : repeat_day.entrySet()) {
                dest.writeString(entry.getKey());
                // writeValue records the value's type along with it, so a null Integer survives
                // the round trip and reads back as null.
                dest.writeValue(entry.getValue());
            }
        }

        public RemindListBean(Parcel in) {
            this.id = in.readInt();
            this.uid = in.readInt();
            this.remind_time = in.readInt();
            this.status = in.readInt();
            final int repeatDaySize = in.readInt();
            // The map is sized with the count just read, so it does not grow while being filled.
            repeat_day = new HashMap<String, Integer>(repeatDaySize);
            for (int i = 0; i < repeatDaySize; i++) {
                String key = in.readString();
                Integer value = (Integer) in
                    .readValue(Integer.class.getClassLoader());
                repeat_day.put(key, value);
            }
        }

        /**
         * Android looks up a static field with exactly this name when it rebuilds the object from
         * a Parcel.
         */
        public static final Creator<RemindListBean> CREATOR = new Creator<RemindListBean>() {
            @Override
            public RemindListBean createFromParcel(Parcel source) {
                return new RemindListBean(source);
            }

            @Override
            public RemindListBean[] newArray(int size) {
                return new RemindListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        public static class RepeatDayBean implements Serializable {
            /**
             * 1 : 1
             * 2 : 1
             * 3 : 1
             * 4 : 1
             * 5 : 0
             * 6 : 0
             * 7 : 0
             */
            @SerializedName("1")
            public int _$1;
            @SerializedName("2")
            public int _$2;
            @SerializedName("3")
            public int _$3;
            @SerializedName("4")
            public int _$4;
            @SerializedName("5")
            public int _$5;
            @SerializedName("6")
            public int _$6;
            @SerializedName("7")
            public int _$7;
        }
    }
}
