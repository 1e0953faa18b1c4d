/*
 * Bundles what is needed to resume an interrupted run: the AMap LatLng track, start time, last and
 * interrupt totals for distance, steps, pace, stride and duration, calories, address parts,
 * sport_type and four RunExtend lists.
 */
package com.calvoria.zbase.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * 中断续跑的数据对象
 */
public class RunInterruptedData {
    /**
     * 中断续跑，高图坐标系点集
     */
    public ArrayList<LatLng> needPoints;
    public long startTime;
    public float lastDistance;
    public int lastPerTime;
    public float lastStride;
    public int lastStep;
    public float interruptDistance;
    public int interruptStep;
    public int interruptDuration;

    public double calorie;
    public String address;
    public String province;
    public String city;
    public String district;
    public int sport_type;
    public ArrayList<RunExtend> extend_miles;
    public ArrayList<RunExtend> extend_frequency;
    public ArrayList<RunExtend> extend_altitude;
    public ArrayList<RunExtend> extend_stride;
    public int last_frequency;
}
