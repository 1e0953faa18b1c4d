/*
 * Location lookup result: status, info codes, province, city, area code and rectangle, all as
 * strings.
 */
package com.calvoria.home.train.main.today.bean;

public class GetPositionBean {
    public String info;
    public String infocode;
    public String status;
    public String province;
    public String city;
    public String adcode;
    public String rectangle;
}
