/*
 * Declares the three card lookups as Retrofit calls. Each one sends a form-encoded POST to a path
 * relative to the client's base URL, and every map entry becomes one form field. Nothing is sent
 * until the returned Observable is subscribed.
 */
package com.calvoria.zbase.asynccard;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.MiniClubAsyncIdCardResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAsyncCardModel {
    @FormUrlEncoded
    @POST("miniclub/show_bank_card")
    Observable<BaseResult<MiniClubAsyncBankCardBean>> show_bank_card(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("miniclub/show_idcard")
    Observable<BaseResult<MiniClubAsyncIdCardResultBean>> show_idcard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("miniclub/show_trade_card")
    Observable<BaseResult<MiniClubAsyncCompanyBean>> show_trade_card(@FieldMap Map<String, Object> params);

}
