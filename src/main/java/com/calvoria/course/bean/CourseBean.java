package com.calvoria.course.bean;

/**
 * One entry of the course banner list (coursetrain/banner). No caller reads its fields.
 */
public class CourseBean {
}
