/*
 * A single completion callback for updating a department master, with no failure counterpart.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IEditDepartmentMasterView extends BaseActivityView {
    void updateDepartmentMaster();
}
