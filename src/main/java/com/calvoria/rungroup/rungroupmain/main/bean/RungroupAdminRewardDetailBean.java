/*
 * Holds seven, thirty and total figures for both count and people, plus a face image and real name
 * for one person.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupAdminRewardDetailBean {
    public int thirty_count;
    public int total_count;
    public int seven_count;
    public int thirty_people;
    public int total_people;
    public String face;
    public String realname;
    public int seven_people;
}
