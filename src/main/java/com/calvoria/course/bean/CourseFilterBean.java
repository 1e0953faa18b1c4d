/*
 * Filter category holding a name and its tag options. Each TagListBean carries a mutable selected
 * flag that the UI can toggle to record choices.
 */
package com.calvoria.course.bean;

import java.util.List;

public class CourseFilterBean {


    public int id;
    public String name;
    public int pid;
    public List<TagListBean> tag_list;

    /**
     * Sets only name and tag_list, so id and pid stay 0.
     */
    public CourseFilterBean(String name, List<TagListBean> tag_list) {
        this.name = name;
        this.tag_list = tag_list;
    }

    public static class TagListBean {

        public int id;
        public int pid;
        public String name;
        public int type;
        public boolean selected;

        /**
         * selected starts false and pid stays 0 until set directly.
         */
        public TagListBean(int type, int id, String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }
    }
}
