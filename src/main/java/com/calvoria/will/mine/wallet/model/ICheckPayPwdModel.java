/*
 * Retrofit service that checks the withdrawal password with a form POST. Each map entry becomes a
 * URL-encoded field, and the reply arrives through an RxJava Observable as a CashResultBean
 * wrapped in BaseResult.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.CashResultBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckPayPwdModel {
    /**
     * 提现前验证密码是否正确
     */
    @FormUrlEncoded
    @POST("pay/checkWithdrawalPwd")
    Observable<BaseResult<CashResultBean>> checkPayPwd(@FieldMap Map<String, String> params);


}
