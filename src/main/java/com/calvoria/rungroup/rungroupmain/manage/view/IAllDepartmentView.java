/*
 * Callbacks that deliver a single CompanyDepartmentBean for a company, or report that loading it
 * failed.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

public interface IAllDepartmentView extends BaseActivityView {
    void getCompanyDepartmentSuccess(CompanyDepartmentBean item);
    void getCompanyDepartmentFailed();
}
