/*
 * Add-department callbacks, where success carries an int id.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IAddDepartmentView extends BaseActivityView {
    void addSuccess(int id);
    void addFailed();
}
