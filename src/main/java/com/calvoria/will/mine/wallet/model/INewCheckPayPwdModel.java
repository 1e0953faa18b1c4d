/*
 * Two form-POST password checks: one for the balance transaction password and one for the merchant
 * collection code. Both return untyped payloads, so callers go by the result status alone.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface INewCheckPayPwdModel {
    /**
     * 验证交易密码是否正确
     */
    @FormUrlEncoded
    @POST("balance/checkBalancePwd")
    Observable<BaseResult<Object>> verify_pwd(@FieldMap Map<String, Object> params);

    /**
     * 验证收款码密码是否正确
     */
    @FormUrlEncoded
    @POST("miniclub/check_account")
    Observable<BaseResult<Object>> check_account(@FieldMap Map<String, Object> params);


}
