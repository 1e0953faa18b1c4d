/*
 * Bundles overall sports totals with a list of per-month totals and carries both through an
 * Android Parcel. writeToParcel writes the totals object with writeParcelable, which records its
 * class name, and then the month list with writeTypedList. The Parcel constructor reads them back
 * in that order. The two nested types look alike, but TotalDataBean holds max_val and
 * total_duration as long, while MonthDataBean holds them as int and adds month. Each type's read
 * and write must therefore keep its own widths.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 总的运动记录
 */
public class TotalSportsBean implements Parcelable {

    /**
     * This may be null, because writeParcelable stores a null marker for it and readParcelable
     * returns null.
     */
    public TotalDataBean total_data;
    /**
     * A null list comes back null after a round trip, and an empty list comes back empty.
     */
    public List<MonthDataBean> month_data;

    public TotalSportsBean(Parcel in) {
        // The class loader is passed because readParcelable finds the class by the name that was
        // written with the data.
        total_data = in.readParcelable(TotalDataBean.class.getClassLoader());
        // This read comes second, after total_data, to match writeToParcel.
        month_data = in.createTypedArrayList(MonthDataBean.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild a TotalSportsBean from a Parcel.
     */
    public static final Creator<TotalSportsBean> CREATOR = new Creator<TotalSportsBean>() {
        @Override
        public TotalSportsBean createFromParcel(Parcel in) {
            return new TotalSportsBean(in);
        }

        @Override
        public TotalSportsBean[] newArray(int size) {
            return new TotalSportsBean[size];
        }
    };

    public TotalSportsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is forwarded to TotalDataBean.writeToParcel, while the typed list below is written
        // without it.
        dest.writeParcelable(this.total_data, flags);
        dest.writeTypedList(this.month_data);
    }



    /**
     * Lifetime totals. Its constructor and writeToParcel must agree on every type. Reading an int
     * where a long was written shifts every later value.
     */
    public static class TotalDataBean implements Parcelable {

        public int total_times;
        public long max_val;
        public long total_val;
        public long total_duration;
        public String total_hours_time;
        public String total_hours;
        public double avg_val;
        public int avg_calories;
        public int max_calories;
        public int sum_calories;
        public long sum_steps;

        /**
         * Reads eleven values in writeToParcel's order: one int, three longs, two strings, a
         * double, three ints and a long.
         */
        public TotalDataBean(Parcel in) {
            total_times = in.readInt();
            max_val = in.readLong();
            total_val = in.readLong();
            total_duration = in.readLong();
            total_hours_time = in.readString();
            total_hours = in.readString();
            avg_val = in.readDouble();
            avg_calories = in.readInt();
            max_calories = in.readInt();
            sum_calories = in.readInt();
            sum_steps = in.readLong();
        }

        /**
         * Used by readParcelable in TotalSportsBean to rebuild total_data.
         */
        public static final Creator<TotalDataBean> CREATOR = new Creator<TotalDataBean>() {
            @Override
            public TotalDataBean createFromParcel(Parcel in) {
                return new TotalDataBean(in);
            }

            @Override
            public TotalDataBean[] newArray(int size) {
                return new TotalDataBean[size];
            }
        };

        /**
         * Leaves the numbers at 0 and both hour strings null.
         */
        public TotalDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_times);
            dest.writeLong(this.max_val);
            dest.writeLong(this.total_val);
            dest.writeLong(this.total_duration);
            dest.writeString(this.total_hours_time);
            dest.writeString(this.total_hours);
            dest.writeDouble(this.avg_val);
            dest.writeInt(this.avg_calories);
            dest.writeInt(this.max_calories);
            dest.writeInt(this.sum_calories);
            dest.writeLong(this.sum_steps);
        }
    }

    /**
     * One month's totals. SportsRecordBean also reuses this type for its monthBean field.
     */
    public static class MonthDataBean implements Parcelable {

        public int total_times;
        public int max_val;
        public long total_val;
        public int total_duration;
        public double avg_val;
        public String month;
        public String total_hours_time;
        public int avg_calories;
        public int max_calories;
        public int sum_calories;
        public long sum_steps;

        /**
         * Reads in this order: int, int, long, int, double, two strings, three ints, long. Unlike
         * TotalDataBean, max_val and total_duration are ints here.
         */
        public MonthDataBean(Parcel in) {
            total_times = in.readInt();
            max_val = in.readInt();
            total_val = in.readLong();
            total_duration = in.readInt();
            avg_val = in.readDouble();
            month = in.readString();
            total_hours_time = in.readString();
            avg_calories = in.readInt();
            max_calories = in.readInt();
            sum_calories = in.readInt();
            sum_steps = in.readLong();
        }

        /**
         * Used by createTypedArrayList in TotalSportsBean to rebuild each month entry.
         */
        public static final Creator<MonthDataBean> CREATOR = new Creator<MonthDataBean>() {
            @Override
            public MonthDataBean createFromParcel(Parcel in) {
                return new MonthDataBean(in);
            }

            @Override
            public MonthDataBean[] newArray(int size) {
                return new MonthDataBean[size];
            }
        };

        /**
         * Leaves month and total_hours_time null and every number at 0.
         */
        public MonthDataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_times);
            dest.writeInt(this.max_val);
            dest.writeLong(this.total_val);
            dest.writeInt(this.total_duration);
            dest.writeDouble(this.avg_val);
            dest.writeString(this.month);
            dest.writeString(this.total_hours_time);
            dest.writeInt(this.avg_calories);
            dest.writeInt(this.max_calories);
            dest.writeInt(this.sum_calories);
            dest.writeLong(this.sum_steps);
        }
    }
}
