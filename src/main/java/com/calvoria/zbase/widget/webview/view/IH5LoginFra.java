/*
 * Fragment counterpart of the login-key cookie callbacks, with success, failure and HTTP-error
 * hooks.
 */
package com.calvoria.zbase.widget.webview.view;

import com.calvoria.zbase.base.BaseFragmentView;

public interface IH5LoginFra extends BaseFragmentView {
    void setCookie(String loginKey);
    void setCookieFailure();
    void onHttpError();
}
