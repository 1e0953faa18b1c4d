/*
 * Adds a single no-argument callback, cancelApplyCompany, to BaseActivityView. It carries no
 * result data.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICancelApplyCompanyView extends BaseActivityView {
    void cancelApplyCompany();
}
