/*
 * Week, status and Unix time fields, the same shape as Alex1Bean.
 */
package com.calvoria.home.train.main.today.bean;

public class AlexBean {
    public String week;
    public int status;
    public int unix_time;
}
