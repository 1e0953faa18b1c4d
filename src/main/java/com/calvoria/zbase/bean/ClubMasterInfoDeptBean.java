/*
 * Holds one department entry: its name, its own id and a pid.
 */
package com.calvoria.zbase.bean;

public class ClubMasterInfoDeptBean {//分院社团

    public String departmentname;
    public int pid;
    public int id;

}
