/*
 * Retrofit GET that fetches one balance record's detail, sending params as query-string entries
 * and parsing the reply into HistoryDetailBean.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.HistoryDetailBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IHistoryDetailModel {
    @GET("balance/getBalanceInfo")
    Observable<BaseResult<HistoryDetailBean>> getHistoryDetail(@QueryMap Map<String, Object> params);
}
