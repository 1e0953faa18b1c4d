/*
 * Holds one alarm entry: an id, an hour and a minute, an on flag and a QNWeek object. The setters
 * store any int, so the class itself never checks hour or minute ranges.
 */
package com.yolanda.health.qnblesdk.bean;

public class QNAlarm {
    private int alarmId;
    private int hour;
    private int minute;
    /**
     * Defaults to false, so a new alarm is off until setOpenFlag(true) is called.
     */
    private boolean openFlag;
    /**
     * Null until setQnWeek is called; getQnWeek returns the same object that was stored.
     */
    private QNWeek qnWeek;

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

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public QNWeek getQnWeek() {
        return qnWeek;
    }

    public void setQnWeek(QNWeek qnWeek) {
        this.qnWeek = qnWeek;
    }
}
