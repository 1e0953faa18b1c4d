/*
 * Holds an errcode and an errmsg with one ID card's fields; card_property is an int, and every
 * other card field is a string.
 */
package com.calvoria.zbase.bean;

public class MiniClubAsyncIdCardBean {

    public int errcode;
    public String errmsg;
    public String addr;
    public String authority;
    public String birth;
    public int card_property;
    public String gender;
    public String id;
    public String name;
    public String nationality;
    public String type;
    public String valid_date;
}
