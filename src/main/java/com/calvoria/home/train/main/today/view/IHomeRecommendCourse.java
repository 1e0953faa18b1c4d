/*
 * Callbacks that receive the home page's recommended course theme data, or a failure notice with
 * no arguments.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.course.bean.HomeCourseThemeTotalBean;

public interface IHomeRecommendCourse {

    void recommendCourse(HomeCourseThemeTotalBean homeCourseThemeTotalBean);

    void recommendCourseFailed();
}
