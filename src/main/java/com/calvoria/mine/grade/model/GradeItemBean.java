package com.calvoria.mine.grade.model;

/**
 * One level in GradeBean's list; field names mirror the response keys.
 */
public class GradeItemBean {

    /**
     * Level key, compared with GradeBean's cur_level_key
     */
    private int id;
    /**
     * Level image url
     */
    private String img;
    /**
     * Level name
     */
    private String name;
    /**
     * 1 when the level is reached (dark text)
     */
    private int is_light;
    /**
     * Reward in Wb for the level
     */
    private int reward_wb;
    /**
     * Training minutes needed to unlock
     */
    private int require_minute;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getIs_light() {
        return is_light;
    }

    public int getReward_wb() {
        return reward_wb;
    }

    public int getRequire_minute() {
        return require_minute;
    }
}
