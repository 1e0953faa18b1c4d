/*
 * One page of CourseThemeBean entries with current_page, last_page, per_page and total counters.
 */
package com.calvoria.course.bean;

import com.calvoria.zbase.bean.CourseThemeBean;

import java.util.List;

public class HomeCourseThemeTotalBean {


    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<CourseThemeBean> data;
}
