/*
 * Groups a venue category id with a time, a date, an hour and a minimum price, all kept as strings
 * exactly as the constructor receives them.
 */
package com.calvoria.zbase.bean;

public class QydCatBean {

    public String cat_id;
    public String time;
    public String date;
    public String hour;
    public String minPrice;

    public QydCatBean(String cat_id, String time, String date, String hour, String minPrice) {
        this.cat_id = cat_id;
        this.time = time;
        this.date = date;
        this.hour = hour;
        this.minPrice = minPrice;
    }
}
