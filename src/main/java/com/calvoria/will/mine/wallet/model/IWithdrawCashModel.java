/*
 * Retrofit service that posts the given map as form fields to balance/userWithdraw and emits the
 * server's BaseResult with an untyped payload.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IWithdrawCashModel {
    @FormUrlEncoded
    @POST("balance/userWithdraw")
    Observable<BaseResult<Object>> cashWithdrawal(@FieldMap Map<String, Object> map);
}
