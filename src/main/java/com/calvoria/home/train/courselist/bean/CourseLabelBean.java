/*
 * Plain data holder pairing an integer label id with a label name.
 */
package com.calvoria.home.train.courselist.bean;

public class CourseLabelBean {
    public int label_id;
    public String label_name;
}
