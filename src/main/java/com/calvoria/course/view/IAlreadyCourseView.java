/*
 * Callback pair for paged already-taken courses: page index and result bean, or failure.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.AlreadyCourseBean;

public interface IAlreadyCourseView {
    void getAlreadyCourse(int pageIndex, AlreadyCourseBean alreadyCourseBean);
    void getAlreadyCourseFailed();
}
