/*
 * Plain data holder for a company entry. The constructor fills only id, name and activity count,
 * so userid stays 0 and logo_url stays null.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class ActiveCompanyBean {
    public int userid;
    public int id;
    public String company_name;
    public String logo_url;
    public int activity_count;

    public ActiveCompanyBean(int id, String company_name, int activity_count) {
        this.id = id;
        this.company_name = company_name;
        this.activity_count = activity_count;
    }
}
