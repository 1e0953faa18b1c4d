/*
 * Groups one company's id, name and logo with its activity entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ActiveCompanyListBean {
    public int company_id;
    public String company_name;
    public String logo;
    public List<ActiveCommonListBean> activity_list;
}
