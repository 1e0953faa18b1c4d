/*
 * Carries a user's summary counts behind plain getter and setter pairs. There are no checks,
 * conversions or derived values, so each getter returns exactly what was last set, or 0 on a new
 * object.
 */
package com.calvoria.zbase.bean;

/**
 * 我的统计
 */


public class StatisticsBean {

    /**
     * This is the only float field, so distance keeps fractions while every other count here is an
     * int.
     */
    private float movement_distance;      //运动距离
    private int step_count;         //运动步数
    private int fans;               //粉丝
    private int follows;            //关注
    /**
     * The unit of duration is not fixed by this class, so the code that shows it must know it.
     */
    private int duration;           //运动时长
    private int running_num;        //运动记录
    private int dynamic_num;        //动态发表
    private int dynamic_like_num;   //动态点赞
    private int likes;              //获赞

    /**
     * Returns the stored float unrounded; any formatting to fixed decimals happens in callers.
     */
    public float getMovement_distance() {
        return movement_distance;
    }

    public int getStep_count() {
        return step_count;
    }

    public int getFans() {
        return fans;
    }

    public int getFollows() {
        return follows;
    }

    public int getDuration() {
        return duration;
    }

    public int getRunning_num() {
        return running_num;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public int getDynamic_like_num() {
        return dynamic_like_num;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Accepts any float, including negative values or NaN, with no validation.
     */
    public void setMovement_distance(float movement_distance) {
        this.movement_distance = movement_distance;
    }

    public void setStep_count(int step_count) {
        this.step_count = step_count;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRunning_num(int running_num) {
        this.running_num = running_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public void setDynamic_like_num(int dynamic_like_num) {
        this.dynamic_like_num = dynamic_like_num;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
