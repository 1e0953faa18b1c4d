/*
 * Callback pair delivering the course filter list, or a no-argument failure signal.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.CourseFilterBean;

import java.util.List;

public interface ICourseFilterView {
    void getCourseFilter(List<CourseFilterBean> list);
    void getCourseFilterFailed();
}
