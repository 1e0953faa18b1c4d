/*
 * Success and failure callbacks for joining a department.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IJoinDeptView extends BaseActivityView {
    void joinDeptSuccess();

    void joinDeptFailed();
}
