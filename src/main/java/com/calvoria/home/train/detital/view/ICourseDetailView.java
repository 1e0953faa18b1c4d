/*
 * Callbacks that a course detail screen implements to receive load and join results from its
 * presenter.
 */
package com.calvoria.home.train.detital.view;

import com.calvoria.zbase.bean.CourseDetailBean;

public interface ICourseDetailView {
    void getDetitalFail();

    void getDetitalDataSucess(CourseDetailBean data);

    void addHabitSuccess();

    void addHabitFail();

    void addCourseSuccess(int courseId);

    void addCourseFail();

}
