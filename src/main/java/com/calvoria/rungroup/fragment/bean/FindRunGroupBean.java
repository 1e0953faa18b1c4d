/*
 * One company entry returned by the search endpoint, with fields read directly by the row holders.
 */
package com.calvoria.rungroup.fragment.bean;

public class FindRunGroupBean {

    public String company_name;     // 公司名
    public String logo_url;         // 公司图标
    public int total_members;       // 总人数
    public int total_distance;      // 累计里程
    public int id;                  // 公司id
}
