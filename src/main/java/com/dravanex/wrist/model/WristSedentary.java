/*
 * Holds the sedentary reminder settings: a switch, an active time window, a repeat interval and a
 * week mask. It parcels them for passing between Android components. The flag is written as one
 * byte and the six ints follow in declaration order. The Parcel constructor must read them in the
 * same sequence, because all six are plain ints and a slip would shift every later value.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sedentary reminder; interval in minutes, week bits as in WristAlarm.
 */
public class WristSedentary implements Parcelable {

    private boolean open;
    /**
     * Start and end are stored as separate hour and minute ints with no range or ordering check. A
     * window of 9:30 to 18:00 is held as startHour 9, startMinute 30, endHour 18, endMinute 0.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    /**
     * The mask is kept whole as one int, so all days travel in a single Parcel slot, and setWeek
     * stores any value unchanged.
     */
    private int week;

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        open = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        interval = in.readInt();
        week = in.readInt();
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(interval);
        dest.writeInt(week);
    }

    @Override
    public String toString() {
        return "WristSedentary{" + "open=" + open + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", interval=" + interval + ", week=" + week + "}";
    }
}
