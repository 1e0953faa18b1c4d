/*
 * One honor record entry giving a title with its power and gold.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupHonorDayRecordBean {
    public String title;
    public int power;
    public int gold;
}
