/*
 * Delivers the user's MyInfoInCompanyBean for a company, or reports that loading it failed.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;

public interface IMyInfoInCompanyView extends BaseActivityView {
    void getMyInfoSuccess(MyInfoInCompanyBean myInfoInCompanyBean);
    void getMyInfoFailed();
}
