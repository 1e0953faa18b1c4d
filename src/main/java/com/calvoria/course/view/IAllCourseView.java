/*
 * Callback pair for a paged course list: success receives the page number and list data, failure
 * receives nothing.
 */
package com.calvoria.course.view;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.bean.CurriculumListBean;

import java.util.List;

public interface IAllCourseView {
    void getAllCourse(int currentPage, BaseListDataBean<List<CurriculumListBean>> listData);
    void getAllCourseFailed();
}
