/*
 * Form POST that switches the account receiving merchant funds; the payload is untyped Object, so
 * callers rely only on the result status.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubMoneyReceiverModel {
    /**
     * 切换钱款接收人
     *
     * @param params 所需参数
     */
    @FormUrlEncoded
    @POST("miniclub/change_money_account")
    Observable<BaseResult<Object>> changeMoneyAccount(@FieldMap Map<String, Object> params);


}
