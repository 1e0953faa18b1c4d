/*
 * Pairs a success callback carrying ActiveByCompanyData with a no-argument failure callback.
 * Implementors also take on BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.rungroup.rungroupmain.main.bean.ActiveByCompanyData;
import com.calvoria.zbase.base.BaseActivityView;

public interface IActiveByCompanyView extends BaseActivityView {
    void activityByCompany(ActiveByCompanyData data);

    void activityByCompanyFailed();
}
