/*
 * Plain data for one course entry: counts, image urls, text labels, duration, calories, ids and
 * two type codes, all public, with no behaviour.
 */
package com.calvoria.zbase.bean;

public class CurriculumListBean {

    public int sort;

    // 当前课程热度
    public long user_count;
    public String logo_url;
    public String detail_logo_url;
    public int join_num;
    public String calorie_section;
    public String frequency;
    public String title;
    public String difficulty;

    // 课程长度 单位秒
    public int duration;

    // 整个课程消耗kcal
    public double consume_calori;
    /**
     * A long like user_count, while join_num is an int, so only these two counts can hold values
     * above the int range.
     */
    public long participate_num;

    // 用户id
    public int user_id;

    //课程id
    public int id;
    public String instrument;

    //课程类型 1.AI课程，0自建课程
    public int type;
    public int course_type;
}
