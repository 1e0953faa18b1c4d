/*
 * Pairs a list of CourseThemeBean themes with a list of CurriculumListBean entries; both start
 * null.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class CourseHomeBean {

    public List<CourseThemeBean> theme_list;
    public List<CurriculumListBean> curriculum_list;

}
