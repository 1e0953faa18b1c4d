/*
 * Callbacks the bind-phone presenter invokes on the main thread, one success and one failure
 * method per request.
 */
package com.calvoria.will.login.phone.view;

import com.calvoria.zbase.bean.BindUser;

public interface IBindPhoneView {
    void bindPhoneSuccess(BindUser bindUser);

    void bindPhoneFailed();

    void wechatRegisterSuccess(BindUser bindUser);

    void wechatRegisterFailed();
}
