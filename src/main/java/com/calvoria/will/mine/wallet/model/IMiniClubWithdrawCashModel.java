/*
 * Form POST that submits a merchant cash withdrawal; the reply payload is untyped, so only its
 * status is usable.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubWithdrawCashModel {
    /**
     * 提现接口
     */
    @FormUrlEncoded
    @POST("miniclub/withdraw")
    Observable<BaseResult<Object>> cashWithdrawal(@FieldMap Map<String, Object> params);


}
