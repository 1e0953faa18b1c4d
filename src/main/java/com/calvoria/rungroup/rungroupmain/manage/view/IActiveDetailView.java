/*
 * Callbacks for loading an activity's details and for creating an activity, each paired with a
 * failure callback.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.manage.bean.ActiveDetailBean;
import com.calvoria.rungroup.rungroupmain.manage.bean.CreateActiveSuccessBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IActiveDetailView extends BaseActivityView {
    void activeDetail(ActiveDetailBean detailBean);
    void activeDetailFailed();
    void createActiveSuccess(CreateActiveSuccessBean createActiveSuccessBean);
    void createDetailFailed();
}
