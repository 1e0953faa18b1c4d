/*
 * Pairs a public type_name string with an int type_id.
 */
package com.calvoria.zbase.bean;

public class SportRecordBallsBean {
    public String type_name;
    public int type_id;
}
