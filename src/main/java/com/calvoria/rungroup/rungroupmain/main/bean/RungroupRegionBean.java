/*
 * A chosen region as province, city and area codes with their names, plus a company scale filter
 * value and its label.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupRegionBean {
    public int prov_code;
    public int city_code;
    public int area_code;

    public String prov_name;
    public String city_name;
    public String area_name;
    public String scale_str;// 公司规模文字描述
    public int scale_type;// 公司规模筛选值
}
