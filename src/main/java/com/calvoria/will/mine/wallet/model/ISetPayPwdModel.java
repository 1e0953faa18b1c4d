/*
 * Form POSTs that create or change passwords: setting and changing the balance transaction
 * password, and setting and resetting the merchant collection code. Each takes its form fields
 * from the given map and returns an untyped payload, so callers go by the result status.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetPayPwdModel {
    /**
     * 设置提现密码
     *
     * @param params user_id
     *               pwd password
     *               c_pwd c_password
     */
    @FormUrlEncoded
    @POST("balance/setBalancePwd")
    Observable<BaseResult<Object>> setPayPwd(@FieldMap Map<String, Object> params);

    /**
     * 修改交易密码
     */
    @FormUrlEncoded
    @POST("balance/changeBalancePwd")
    Observable<BaseResult<Object>> modify_pwd(@FieldMap Map<String, Object> params);

    /**
     * 商家设置收款码
     */
    @FormUrlEncoded
    @POST("miniclub/set_account")
    Observable<BaseResult<Object>> set_account(@FieldMap Map<String, Object> params);

    /**
     * 商家修改收款码
     */
    @FormUrlEncoded
    @POST("miniclub/remake_account")
    Observable<BaseResult<Object>> remake_account(@FieldMap Map<String, Object> params);
}
