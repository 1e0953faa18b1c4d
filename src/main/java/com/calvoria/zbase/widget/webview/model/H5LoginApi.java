/*
 * Retrofit interface of form-encoded POSTs, each returning an Observable of BaseResult that sends
 * nothing until subscribed.
 */
package com.calvoria.zbase.widget.webview.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.widget.webview.bean.H5Cookie;
import com.calvoria.zbase.widget.webview.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface H5LoginApi {

    /**
     * 获取h5的cookie
     */
    @FormUrlEncoded
    @POST("login/appAutoLogin")
    Observable<BaseResult<H5Cookie>> getH5Cookie(@FieldMap Map<String, String> params);

    /**
     * 发起支付签名
     */
    @FormUrlEncoded
    @POST("pay/getPay")
    Observable<BaseResult<String>> getAliPaySign(@FieldMap Map<String, String> params);

    /**
     * Same endpoint as getAliPaySign; only the response type differs, with data parsed as
     * WxPayBean instead of a String.
     */
    @FormUrlEncoded
    @POST("pay/getPay")
    Observable<BaseResult<WxPayBean>> getWXPaySign(@FieldMap Map<String, String> params);
}
