/*
 * Groups an is_show flag, a DeptInfoBean and a list of member permission beans.
 */
package com.calvoria.rungroup.rungroupmain.permission.bean;

import java.util.List;

public class DepartmentManagerBean {
    public int is_show;
    public DeptInfoBean deptInfo;
    public List<RunGroupPersonPermissionBean> data;
}
