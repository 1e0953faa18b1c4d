/*
 * Callback pair for deleting a learned course at a list position.
 */
package com.calvoria.course.view;

public interface IDeleteLearnedCourseView {
    void deleteLearnedCourse(int position);
    void deleteLearnedCourseFailed();
}
