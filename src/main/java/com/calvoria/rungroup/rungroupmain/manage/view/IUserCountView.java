/*
 * Receives the count result from UserCountPresenter, which calls exactly one of these per request
 * and only while a view is attached.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.manage.bean.UserCountBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IUserCountView extends BaseActivityView {
    void getUserCountSuccess(UserCountBean userCountBean);
    void getUserCountFailed();
}
