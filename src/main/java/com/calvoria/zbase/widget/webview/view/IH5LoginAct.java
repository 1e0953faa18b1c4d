/*
 * Activity view callbacks for a web page screen: the outcome of setting the login-key cookie, two
 * payment launches (one reporting an order number, one a WxPayBean), a payment error and HTTP
 * errors.
 */
package com.calvoria.zbase.widget.webview.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.widget.webview.bean.WxPayBean;

public interface IH5LoginAct extends BaseActivityView {
    void setCookie(String loginKey);
    void setCookieFailure();
    void launchAliPaySucess(String order_no);
    void launchWxPaySucess(WxPayBean wxPayBean);
    void launchPayError();
    void onHttpError();
}
