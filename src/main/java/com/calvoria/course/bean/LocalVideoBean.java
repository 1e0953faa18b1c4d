/*
 * Empty class with no fields or methods.
 */
package com.calvoria.course.bean;

public class LocalVideoBean {




}
