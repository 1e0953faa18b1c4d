/*
 * Holds habit statistics: a total day count, a continuous day count, a list of per-entry habit
 * records and a habit_month list of integers. All fields are private behind getters and setters.
 * The getters return the stored list references directly, so edits made through them change this
 * object.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HistoryHabitBean {

    /**
     * total_day : 0
     * continuous_day : 0
     * habit_list : [{"day":1,"val":0},{"day":2,"val":0},{"day":3,"val":0},{"day":4,"val":0},{"day":5,"val":0},{"day":6,"val":0},{"day":7,"val":0},{"day":8,"val":0},{"day":9,"val":0},{"day":10,"val":0},{"day":11,"val":0},{"day":12,"val":0},{"day":13,"val":0},{"day":14,"val":0},{"day":15,"val":0},{"day":16,"val":0},{"day":17,"val":0},{"day":18,"val":0},{"day":19,"val":0},{"day":20,"val":0},{"day":21,"val":0},{"day":22,"val":0},{"day":23,"val":0},{"day":24,"val":0},{"day":25,"val":0},{"day":26,"val":0},{"day":27,"val":0},{"day":28,"val":0},{"day":29,"val":0},{"day":30,"val":0},{"day":31,"val":0}]
     * habit_month : [0,1,2,3,4,5,6,7,8,9,10,11]
     */

    private int total_day;
    private int continuous_day;
    private List<HabitListBean> habit_list;
    /**
     * Null until set. Its elements are boxed Integers, so a null element throws if it is unboxed
     * into an int.
     */
    private List<Integer> habit_month;

    public int getTotal_day() {
        return total_day;
    }

    public int getContinuous_day() {
        return continuous_day;
    }

    public List<HabitListBean> getHabit_list() {
        return habit_list;
    }

    public List<Integer> getHabit_month() {
        return habit_month;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public void setContinuous_day(int continuous_day) {
        this.continuous_day = continuous_day;
    }

    public void setHabit_list(List<HabitListBean> habit_list) {
        this.habit_list = habit_list;
    }

    public void setHabit_month(List<Integer> habit_month) {
        this.habit_month = habit_month;
    }

    /**
     * Static nested, so entries can be created on their own. Each entry pairs day and val and adds
     * date_index as a third int.
     */
    public static class HabitListBean {
        /**
         * day : 1
         * val : 0
         */

        private int day;//1是月,2是日
        private int val;//1是有,0是没有
        /**
         * Not part of the sample response above, so it holds 0 unless setDate_index is called or
         * the data supplies it.
         */
        private int date_index;//1号是1

        public int getDate_index() {
            return date_index;
        }

        public void setDate_index(int date_index) {
            this.date_index = date_index;
        }

        public int getDay() {
            return day;
        }

        public int getVal() {
            return val;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
