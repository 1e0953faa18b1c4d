package com.calvoria.zbase.widget.webview.bean;

import com.calvoria.zbase.base.BaseBean;

/**
 * 微信支付签名: the PayReq fields the server signs, as in OrderPayBean.
 */
public class WxPayBean implements BaseBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
