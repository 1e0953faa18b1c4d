/*
 * Holds a single int, departmentid, with no behaviour or checks.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

public class AddDepartmentBean {

    public int departmentid;
}
