/*
 * Holds one record entry; amount and levels are strings, alongside name, type, category, type id
 * and unit.
 */
package com.calvoria.zbase.bean;

public class LatestRecordBean {

    public String amount;
    public String date;
    public int id;
    public String levels;
    public String name;
    public String type;
    public String type_cate;
    public int type_id;
    public String unit;
}
