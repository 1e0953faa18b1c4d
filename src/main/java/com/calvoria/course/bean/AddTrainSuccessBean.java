/*
 * Response holder with a single integer id field.
 */
package com.calvoria.course.bean;

public class AddTrainSuccessBean {


    public int id;
}
