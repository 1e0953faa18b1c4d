/*
 * Callback pair delivering a list of course beans, or a failure.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.CourseBean;

import java.util.List;

public interface ICourseView {
    void getDataSucess(List<CourseBean> list);
    void getDataFail();
}
