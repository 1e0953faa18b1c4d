/*
 * An org activity entry read from JSON. Its times come in two forms: start_time and end_time are
 * strings like the sample's, while start_time_int, end_time_int and date_timestamp are ints. A
 * change to one form does not update the other.
 */
package com.calvoria.zbase.bean;

public class OrganizationActiveBean {

    /**
     * id : 100950
     * custom_tag :
     * date_timestamp : 1576067350
     * start_time : 2019-12-11 17:22
     * end_time : 2020-02-28 23:59
     *
     */

    public int id;
    public String logo;
    public String title;
    public String custom_tag;
    public int date_timestamp;
    public String start_time;
    public String end_time;
    public String jumpurl;
    public String org_name;
    public int is_top;//是否是A组
    public int sortstatus;
    public int startstatus;
    public int start_time_int;
    public int end_time_int;
    public String bg_color;

}
