/*
 * Reports a login result to the screen: success carries a BindUser, failure carries nothing.
 */
package com.calvoria.will.login.other.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.BindUser;

public interface ILoginView extends BaseActivityView {
    void loginSuccess(BindUser userData);
    void loginFailed();
}
