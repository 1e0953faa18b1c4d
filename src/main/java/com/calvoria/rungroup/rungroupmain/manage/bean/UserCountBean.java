/*
 * Holds plain int and String fields, including a total, with no logic.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class UserCountBean {

    public int id;
    public int pid;
    public int level;
    public int uid;
    public String name;
    public String label;
    public String parent;
    public int total;
}
