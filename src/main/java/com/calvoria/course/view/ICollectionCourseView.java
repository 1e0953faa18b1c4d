/*
 * Callback pair for collecting a course: success gets position and result bean.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.CollectionCourseBean;

public interface ICollectionCourseView {
    void collectionCourse(int position, CollectionCourseBean collectionCourseBean);
    void CollectionCourseFailed();
}
