/*
 * Retrofit GET for the balance recharge order history; params become query entries and the reply
 * is parsed into RechargeHistory.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IRechargeHistoryModel {
    @GET("balance/getBalanceRechargeOrder")
    Observable<BaseResult<RechargeHistory>> getRechargeHistory(@QueryMap Map<String,Object> params);
}
