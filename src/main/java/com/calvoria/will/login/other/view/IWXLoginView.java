/*
 * Reports the WX login result to the screen: wxLoginSuccess carries a BindUser, wxLoginFailed
 * carries nothing.
 */
package com.calvoria.will.login.other.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.BindUser;

public interface IWXLoginView extends BaseActivityView {
    void wxLoginSuccess(BindUser userData);
    void wxLoginFailed();
}
