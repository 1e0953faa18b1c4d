/*
 * Holds one date entry: display strings, a timestamp, and flags for selection, today, greying and
 * range marks.
 */
package com.calvoria.zbase.bean;

public class ActiveDateListBean {
    public String date;
    public String week;
    public String times;
    public String timeStr;
    public boolean selected;
    public boolean isToday;
    public long timeStamp;
    public boolean needGray;
    public boolean startFlg;
    public boolean rangFlg;
    public boolean endFlg;
}
