/*
 * One page of course records with the usual paging counters. Each DataBean row joins user and
 * curriculum ids with the course display fields, such as title, images, difficulty, duration and
 * calories.
 */
package com.calvoria.course.bean;

import java.util.List;

public class AlreadyCourseBean {


    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<DataBean> data;

    /**
     * Row type for data; its fields are plain public values with no parcel support.
     */
    public static class DataBean {

        public int id;
        public int user_id;
        public int curriculum_id;
        public String created_at;
        public String title;
        public String logo_url;
        public String difficulty;
        public String desc;
        public String detail_logo_url;
        public String brief;
        public String frequency;
        public int duration;
        public double consume_calori;
        public int module_type;
        public String c_time;
    }
}
