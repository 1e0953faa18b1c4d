/*
 * Retrofit call that posts a gold withdrawal as form fields; the reply payload is left untyped as
 * Object.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGoldsWithdrawModel {
    @FormUrlEncoded
    @POST("balance/goldWithdrawal")
    Observable<BaseResult<Object>> goldsWithdraw(@FieldMap Map<String, Object> params);
}
