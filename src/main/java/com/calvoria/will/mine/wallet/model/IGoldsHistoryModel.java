/*
 * Retrofit GETs for gold history and points history; map entries become query parameters. Gold
 * history returns a single GoldsHistoryBean, while points history comes wrapped in
 * BaseListDataBean.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.will.mine.wallet.bean.GoldsHistoryBean;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGoldsHistoryModel {
    @GET("balance/getGoldInfo")
    Observable<BaseResult<GoldsHistoryBean>> getGoldInfo(@QueryMap Map<String, Object> params);

    /**
     * The leading slash makes this path resolve from the host root of the base URL, unlike the
     * relative path above.
     */
    @GET("/user/get_member_integral_log")
    Observable<BaseResult<BaseListDataBean<List<IntegralHistoryBean>>>> getIntegralInfo(@QueryMap Map<String, Object> params);
}
