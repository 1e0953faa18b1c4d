/*
 * Holds the running records returned by a detail request as a list of plain RunningBean values
 * with getters and setters. The month fragment receives it in getDetitalSuccess and adds each
 * record to its list adapter, or shows an empty header when there are none.
 */
package com.calvoria.home.sportstatistics.fragment.header.bean;

import java.util.List;

public class SportsStatisticsBean {

    /**
     * This can stay null if it is never set; the month fragment treats null and an empty list
     * alike.
     */
    private List<RunningBean> running;

    public List<RunningBean> getRunning() {
        return running;
    }

    public void setRunning(List<RunningBean> running) {
        this.running = running;
    }

    /**
     * One running record. Each field is stored exactly as given, with no validation or unit
     * conversion.
     */
    public static class RunningBean {

        /**
         * Calories is a double while movement_distance is an int, so fractional calories are kept
         * but distance is whole only.
         */
        private double calories;
        private int course_id;
        private String course_name;
        private long duration;
        private int movement_distance;
        private double speed;
        private int sport_id;
        private String sport_path;
        private int sport_type;
        /**
         * This is a long like duration; the bean itself fixes no unit for either.
         */
        private long start_time;

        public double getCalories() {
            return calories;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public long getDuration() {
            return duration;
        }

        public int getMovement_distance() {
            return movement_distance;
        }

        public double getSpeed() {
            return speed;
        }

        public int getSport_id() {
            return sport_id;
        }

        public String getSport_path() {
            return sport_path;
        }

        public int getSport_type() {
            return sport_type;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setMovement_distance(int movement_distance) {
            this.movement_distance = movement_distance;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setSport_id(int sport_id) {
            this.sport_id = sport_id;
        }

        public void setSport_path(String sport_path) {
            this.sport_path = sport_path;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
