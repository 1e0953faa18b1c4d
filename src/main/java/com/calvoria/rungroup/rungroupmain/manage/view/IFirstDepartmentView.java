/*
 * Delivers a list of CompanyDepartmentBean entries, with a failure callback whose name refers to
 * company departments.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import java.util.List;

public interface IFirstDepartmentView extends BaseActivityView {
    void getDepartmentSuccess(List<CompanyDepartmentBean> item);
    void getCompanyDepartmentFailed();
}
