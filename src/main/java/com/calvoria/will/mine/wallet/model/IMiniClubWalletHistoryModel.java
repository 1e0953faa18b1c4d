/*
 * Two merchant money requests: the money log and the money totals. The log is a form POST whose
 * category id, per its doc, is 0 for all, 1 for income and 2 for spending; it returns a plain
 * list.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubWalletHistoryBean;
import com.calvoria.zbase.bean.MiniClubWalletSumBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IMiniClubWalletHistoryModel {
    /**
     * 获取钱款流水详情
     *
     * @param params id 分类ID 0：全部 1：收入 2：支出
     */
    @FormUrlEncoded
    @POST("miniclub/my_money_log")
    Observable<BaseResult<List<MiniClubWalletHistoryBean>>> miniClubWalletHistory(@FieldMap Map<String, Object> params);

    /**
     * Unlike the log call, the totals use GET, so params go into the query string rather than a
     * form body.
     */
    @GET("miniclub/money_sum")
    Observable<BaseResult<MiniClubWalletSumBean>> money_sum(@QueryMap Map<String, Object> params);
}
