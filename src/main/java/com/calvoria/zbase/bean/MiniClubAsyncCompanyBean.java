/*
 * Holds an errcode and an errmsg together with the fields of one company record. These include
 * name, registration number, representative, address, capital and dates, all as strings.
 */
package com.calvoria.zbase.bean;

public class MiniClubAsyncCompanyBean {

    public int errcode;
    public String errmsg;
    public String business_scope;
    public String valid_period;
    public String title;
    public String reg_num;
    public String enterprise_name;
    public String legal_representative;
    public String type_of_enterprise;
    public String address;
    public String registered_date;
    public String registered_capital;
}
