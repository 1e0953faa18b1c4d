/*
 * Plain data holder for a sports statistics chart: one maximum-calories value plus a list of rows,
 * each carrying calories, duration, distance, step and session counts for one entry. It has no
 * logic of its own; values go in and out only through getters and setters, except isSelected,
 * which callers reach directly as a public field.
 */
package com.calvoria.home.sportstatistics.model;

import java.util.List;

/**
 * 运动记录图表和详情信息总结;
 */
public class SportStatisticsChartBean {

    /**
     * 返回字段	取值范围	类型	说明
     * max_calories	大于等于0	float	活动（所有天）中最大的卡路里
     * list	大于等于0	Array<列表>	活动列表
     * calories	大于等于0	float	消耗卡路里
     * date_index					date类型数字
     * duration	大于等于0	int	运动时长（单位s）
     * movement_distance	大于等于0	int	移动距离（单位m）
     * sport_day	大于等于0	int	日期
     * sport_times	大于等于0	int	运动次数
     * step_count	大于等于0	int	步数
     * sport_type	大于等于0	int	运动类型
     * uid	大于等于0	int	用户id
     */

    private double max_calories;
    /**
     * The table above documents max_calories as the largest calories value across these rows. The
     * list is null until setList runs or something fills the field.
     */
    private List<ListBean> list;

    /**
     * Returns 0.0 until a value is set, so a zero here does not show whether data was ever loaded.
     */
    public double getMax_calories() {
        return max_calories;
    }

    public void setMax_calories(double max_calories) {
        this.max_calories = max_calories;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One chart row, with units taken from the table above: duration in seconds and
     * movement_distance in metres.
     */
    public static class ListBean {
        private double calories;
        /**
         * Held as a long, unlike the int counters beside it; the table calls it a date-type number
         * and gives no unit.
         */
        private long date_index;
        private int duration;
        private int movement_distance;
        private int sport_day;
        private int sport_times;
        private int step_count;
        private int sport_type;
        private int uid;
        /**
         * Public with no accessor and absent from the table; it defaults to false, and nothing in
         * this class reads or changes it.
         */
        public boolean isSelected;

        public double getCalories() {
            return calories;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }

        public long getDate_index() {
            return date_index;
        }

        public void setDate_index(long date_index) {
            this.date_index = date_index;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getMovement_distance() {
            return movement_distance;
        }

        public void setMovement_distance(int movement_distance) {
            this.movement_distance = movement_distance;
        }

        public int getSport_day() {
            return sport_day;
        }

        public void setSport_day(int sport_day) {
            this.sport_day = sport_day;
        }

        public int getSport_times() {
            return sport_times;
        }

        public void setSport_times(int sport_times) {
            this.sport_times = sport_times;
        }

        public int getStep_count() {
            return step_count;
        }

        public void setStep_count(int step_count) {
            this.step_count = step_count;
        }

        public int getSport_type() {
            return sport_type;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
