/*
 * Plain record of public fields with no methods: names, a selected flag, counters and int ids and
 * times, all writable by any caller.
 */
package com.calvoria.zbase.bean;

public class SearchDepartmentBean {
    public String departmentchar;
    public String departmentname;
    public boolean selected;
    public int acount;
    public int total;
    public String supDeptName;
    public int companyid;
    public int create_time;
    public int id;
    public int is_delete;
    public int is_upper_limit;
    public int level;
    public int pid;
    public int sort;
    public int update_time;
    public int upper_limit_people;
    public int userid;
}
