/*
 * Delivers the current DepartmentManagerBean and signals a successful limit switch, with no
 * failure callbacks.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentManagerBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IGetCurrentDepartmentMasterView extends BaseActivityView {
    void getCurrentDepartmentMaster(DepartmentManagerBean managerBean);
    void limitSwitchSuccess();
}
