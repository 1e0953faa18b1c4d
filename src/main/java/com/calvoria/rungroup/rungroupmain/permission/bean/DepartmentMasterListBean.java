/*
 * One department row: its name, ids, a sub-department flag and its admins.
 */
package com.calvoria.rungroup.rungroupmain.permission.bean;

import java.util.List;

public class DepartmentMasterListBean {
    public int id;
    public String departmentname;
    public int companyid;
    public int is_lower_dept;
    public List<RunGroupPersonPermissionBean> dept_admin;
}
