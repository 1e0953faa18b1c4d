/*
 * Identifies one company by id, name and logo address inside activity records.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class CompanyIdsBean {
    public int id;
    public String company_name;
    public String logo_url;

}
