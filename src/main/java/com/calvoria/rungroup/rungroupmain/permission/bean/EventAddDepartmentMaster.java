/*
 * Event object carrying a person, a parent department, an operate code and a child index. Note
 * that the constructor takes parentDept before operate.
 */
package com.calvoria.rungroup.rungroupmain.permission.bean;

public class EventAddDepartmentMaster {
    public RunGroupPersonPermissionBean permissionBean;
    public int operate;
    public int parentDept;
    public int childIndex;

    public EventAddDepartmentMaster(RunGroupPersonPermissionBean permissionBean, int parentDept, int operate, int childIndex) {
        this.permissionBean = permissionBean;
        this.parentDept = parentDept;
        this.operate = operate;
        this.childIndex = childIndex;
    }
}
