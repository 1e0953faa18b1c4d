/*
 * One page of CurriculumListBean results with current_page, last_page, per_page and total
 * counters.
 */
package com.calvoria.course.bean;

import com.calvoria.zbase.bean.CurriculumListBean;

import java.util.List;

public class AllCourseBean {


    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<CurriculumListBean> data;
}
