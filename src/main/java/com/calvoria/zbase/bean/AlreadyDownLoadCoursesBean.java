/*
 * Holds a single int id and nothing else, with no behavior.
 */
package com.calvoria.zbase.bean;

public class AlreadyDownLoadCoursesBean {

    public int id;
}
