/*
 * Holds a single integer collect_type value.
 */
package com.calvoria.course.bean;

public class CollectionCourseBean {


    public int collect_type;
}
