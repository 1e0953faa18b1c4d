/*
 * Flat record of public fields with no methods. uid is a String while _id is an int, and the step,
 * pace, altitude and path values are kept as strings.
 */
package com.calvoria.zbase.bean;

public class SportRecordDataBean {

    public int _id;
    public String uid;
    public int state;
    public int sport_type;
    public int end_time;
    public int start_time;
    public int movement_distance;
    public float calories;
    public int duration;
    public int step_count;
    public String per_kilo_step;
    public String per_kilo_pace;
    public String altitude;
    public String sport_path;
    public int course_id;
    public String course_name;
    public String address;
    public int aims_distance;
    public int aims_duration;

}
