/*
 * Adds one callback to BaseActivityView that hands a CheckCompanyBean to the implementor. No
 * failure callback is declared.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.CheckCompanyBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface ICheckCompanyView extends BaseActivityView {
    void checkCompany(CheckCompanyBean companyBean);
}
