/*
 * Declares three BaseActivityView callbacks. Only jumpCompanyDetail carries data, an int company
 * id.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IEditRunGroupView extends BaseActivityView {
    void editSuccess();

    void jumpCompanyDetail(int companyId);

    void showTip();
}
