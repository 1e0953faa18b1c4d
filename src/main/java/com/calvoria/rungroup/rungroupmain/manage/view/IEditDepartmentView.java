/*
 * Paired success and failure callbacks for updating and for deleting a department.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IEditDepartmentView extends BaseActivityView {
    void updateSuccess();
    void updateFailed();
    void deleteSuccess();
    void deleteFailed();
}
