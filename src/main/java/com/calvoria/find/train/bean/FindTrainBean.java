/*
 * One course category from the course index response: a title, an id and the courses in it.
 */
package com.calvoria.find.train.bean;

import java.util.List;

public class FindTrainBean {

    public String title_name;
    public int title_id;
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String name;
        public String list_img;
        public int course_length;
        public double calories;
    }
}
