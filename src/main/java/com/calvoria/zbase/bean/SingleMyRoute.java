/*
 * Holds one route record behind getters and setters: counts, times and distances as ints, calories
 * and speed as doubles, an address string, and the path as a list of latitude and longitude
 * points. No method computes or checks anything, and each getter returns the value or list
 * reference as it was set.
 */
package com.calvoria.zbase.bean;

import java.util.List;

/**
 * 个人中心 我的路线 数据
 */
public class SingleMyRoute {
    private String address;
    private int aims_distance;
    private int aims_duration;
    private double calories;
    private int duration;
    /**
     * Times here are ints, whereas SendRunData stores start_time and end_time as longs.
     */
    private int end_time;
    private int movement_distance;
    private double speed;
    private int sport_type;
    private int start_time;
    private int step_count;
    /**
     * Here the path is a list of point objects, while SendRunData and SportRecordDataBean keep
     * sport_path as a String, so moving a path between them needs a conversion.
     */
    private List<SportPathBean> sport_path;

    public String getAddress() {
        return address;
    }

    public int getAims_distance() {
        return aims_distance;
    }

    public int getAims_duration() {
        return aims_duration;
    }

    public double getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getMovement_distance() {
        return movement_distance;
    }

    public double getSpeed() {
        return speed;
    }

    public int getSport_type() {
        return sport_type;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStep_count() {
        return step_count;
    }

    /**
     * Returns the list itself, so a caller's edits change this route; it is null until set.
     */
    public List<SportPathBean> getSport_path() {
        return sport_path;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAims_distance(int aims_distance) {
        this.aims_distance = aims_distance;
    }

    public void setAims_duration(int aims_duration) {
        this.aims_duration = aims_duration;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setMovement_distance(int movement_distance) {
        this.movement_distance = movement_distance;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    public void setSport_path(List<SportPathBean> sport_path) {
        this.sport_path = sport_path;
    }

    /**
     * One coordinate pair held as doubles; neither value is range-checked.
     */
    public static class SportPathBean {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

}
