/*
 * Delivers either a CompanyUserCountBean or a failure signal to a BaseActivityView implementor.
 * The failure callback carries no error detail.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.CompanyUserCountBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface ICompanyUserCountView extends BaseActivityView {
    void getCompanyUserCount(CompanyUserCountBean companyUserCountBean);

    void getCompanyUserCountFailed();
}
