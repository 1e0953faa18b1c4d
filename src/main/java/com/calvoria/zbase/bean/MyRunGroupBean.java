/*
 * Holds one group's ids, status, company name and logo, and int totals for distance and members.
 */
package com.calvoria.zbase.bean;

public class MyRunGroupBean  {

    public int id;
    public int status;
    public int authtype;
    public int companyid;
    public String company_name;
    public int total_distance;
    public int total_members;
    public int main;
    public String logo_url;
}
