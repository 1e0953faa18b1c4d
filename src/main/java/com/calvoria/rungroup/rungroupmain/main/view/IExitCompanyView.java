/*
 * Adds a single no-argument exitCompany callback to BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IExitCompanyView extends BaseActivityView {
    void exitCompany();
}
