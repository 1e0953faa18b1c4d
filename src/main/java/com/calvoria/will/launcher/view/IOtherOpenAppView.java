/*
 * Callbacks a view receives when a user-info lookup either succeeds with a BindUser or fails.
 */
package com.calvoria.will.launcher.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.BindUser;

public interface IOtherOpenAppView extends BaseActivityView {
    public void getUserInfo(BindUser bindUser);

    public void getUserInfoFailed();

}
