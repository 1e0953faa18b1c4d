/*
 * Success and failure callbacks for reordering departments.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISortDepartmentView extends BaseActivityView {
    void sortDepartmentSuccess();
    void sortDepartmentFailed();
}
