/*
 * Run end summary: distance, calories, duration, steps, record id, errorMiles floats, and an
 * abnormal flag with its message.
 */
package com.calvoria.zbase.bean;

import java.util.List;

/**
 * 跑步结束数据
 */
public class RunOverResult {

    public int movement_distance;
    public float calories;
    public List<Float> errorMiles;
    public int duration;
    public int step_count;
    public int sport_record_id;
    public String abnormal_msg;
    public int is_abnormal;


}
