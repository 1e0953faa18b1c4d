/*
 * Carries a body-record response: current, initial and target floats plus two lists of ListBean
 * entries, one held as date_list and one as list. Each ListBean is a single measurement with its
 * value, type, time text, source, id and creation time. A ListBean can cross an Android Parcel,
 * and its getters derive display strings for the date and the value. The outer class itself is
 * plain and not Parcelable.
 */
package com.calvoria.mine.archives.main.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ArchiveTypeBean {
    /**
     * 当前目标值
     */
    private float current;
    /**
     * 日期信息
     */
    private List<ListBean> date_list;
    /**
     * 初始目标值
     */
    private float initial;
    /**
     * 数组信息
     */
    private List<ListBean> list;
    /**
     * 目标值
     */
    private float target;

    public float getCurrent() {
        return current;
    }

    public List<ListBean> getDate_list() {
        return date_list;
    }

    public float getInitial() {
        return initial;
    }

    public List<ListBean> getList() {
        return list;
    }

    public float getTarget() {
        return target;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public void setDate_list(List<ListBean> date_list) {
        this.date_list = date_list;
    }

    public void setInitial(float initial) {
        this.initial = initial;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    /**
     * One recorded value. writeToParcel, readFromParcel and the Parcel constructor share the order
     * value, type, times, source, id, create_time.
     */
    public static class ListBean implements Parcelable {
        private double value;
        private String type;
        private String times;
        private int source;
        private int id;
        private long create_time;

        public long getCreate_time() {
            return create_time;
        }

        public String getDate() {
            // Null or empty times yields empty text instead of reaching the date parser.
            if (TextUtils.isEmpty(times)) return "";
            // Text containing a slash is treated as already formatted and returned unchanged.
            if (times.contains("/")) return times;
            // Otherwise times is read as yyyyMMdd and rewritten as yyyy.MM.dd, with a new
            // formatter built on each call.
            return new SimpleDateFormat("yyyy.MM.dd").format(DateUtils.StringToDate(times, "yyyyMMdd"));
        }

        public int getId() {
            return id;
        }

        public String getParameter() {
            // Formatting is delegated to NumberUtils.formatOneDecimalDown, and the raw number
            // stays available through getValue.
            return NumberUtils.formatOneDecimalDown(value);
        }

        public int getSource() {
            return source;
        }

        public String getTimes() {
            return times;
        }

        public String getType() {
            return type;
        }

        public double getValue() {
            return value;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance in the same order as writeToParcel; every field is
         * replaced, not merged.
         */
        public void readFromParcel(Parcel parcel) {
            value = parcel.readDouble();
            type = parcel.readString();
            times = parcel.readString();
            source = parcel.readInt();
            id = parcel.readInt();
            create_time = parcel.readLong();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeDouble(value);
            parcel.writeString(type);
            parcel.writeString(times);
            parcel.writeInt(source);
            parcel.writeInt(id);
            parcel.writeLong(create_time);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            @Override
            public ListBean[] newArray(int i) {
                return new ListBean[i];
            }
        };

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; changing one side alone
         * shifts every later value.
         */
        public ListBean(Parcel parcel) {
            value = parcel.readDouble();
            type = parcel.readString();
            times = parcel.readString();
            source = parcel.readInt();
            id = parcel.readInt();
            create_time = parcel.readLong();
        }

        /**
         * Numeric fields stay zero and strings stay null until setters or a parser fill them.
         */
        public ListBean() {
        }
    }
}
