/*
 * Carries the figures of one training session for sharing: distance, duration, calories, speed, a
 * date string and a sport type, plus an optional list of AMap LatLng points.
 */
package com.calvoria.zbase.widget.dialog.share.bean;

import com.amap.api.maps.model.LatLng;
import com.calvoria.zbase.base.BaseBean;

import java.util.ArrayList;

public class ShareTrainRecordBean implements BaseBean {
    public double distance;

    public long time;

    public double calorie;

    public double speed;

    public String sport_date;

    public ArrayList<LatLng> traceList;

    public int sport_type;

    /**
     * Leaves traceList null, so code that draws a route from this bean must check for that case.
     */
    public ShareTrainRecordBean(double distance, long time, double calorie, double speed, String sport_date, int sport_type) {
        this.distance = distance;
        this.time = time;
        this.calorie = calorie;
        this.speed = speed;
        this.sport_date = sport_date;
        this.sport_type = sport_type;

    }

    /**
     * Keeps the given list by reference, so later changes made to it by the caller show through
     * this bean.
     */
    public ShareTrainRecordBean(double distance, long time, double calorie, double speed, String sport_date, ArrayList<LatLng> traceList, int sport_type) {
        this.distance = distance;
        this.time = time;
        this.calorie = calorie;
        this.speed = speed;
        this.sport_date = sport_date;
        this.traceList = traceList;
        this.sport_type = sport_type;

    }
}
