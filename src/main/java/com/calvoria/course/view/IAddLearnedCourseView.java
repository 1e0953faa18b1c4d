/*
 * Callback pair reporting whether adding a learned course succeeded or failed.
 */
package com.calvoria.course.view;

public interface IAddLearnedCourseView {
    void addLearnedCourse();
    void addLearnedCourseFailed();
}
