/*
 * Holds one alarm setting for the band and carries it between Android components as a Parcelable.
 * WristCommandHandler.setAlarm sends each field as one byte of an "03 06" frame, in the order id,
 * open, hour, minute, week.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Alarm; week holds one bit per day, Monday in bit 0.
 */
public class WristAlarm implements Parcelable {

    /**
     * Sent as a single byte, so only ids 0-255 reach the band unchanged.
     */
    private int alarmId;
    private int hour;
    private int minute;
    /**
     * Parcelled as one byte and sent to the band as 1 or 0.
     */
    private boolean open;
    /**
     * Sent as one byte, so all seven day bits fit; Monday alone is 1, and Monday to Friday is 31.
     */
    private int week;

    public WristAlarm() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected WristAlarm(Parcel in) {
        alarmId = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        open = in.readByte() != 0;
        week = in.readInt();
    }

    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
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
        dest.writeInt(alarmId);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(week);
    }

    @Override
    public String toString() {
        return "WristAlarm{" + "alarmId=" + alarmId + ", hour=" + hour + ", minute=" + minute + ", open=" + open + ", week=" + week + "}";
    }
}
