/*
 * Callback pair delivering one course detail bean, or a failure.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.NewCourseDetailBean;

public interface INewCourseDetailView {
    void getCourseDetail(NewCourseDetailBean newCourseDetailBean);
    void getCourseDetailFailed();
}
