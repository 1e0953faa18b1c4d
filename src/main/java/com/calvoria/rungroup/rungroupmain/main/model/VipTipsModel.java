/*
 * Declares a GET that reads a list of RunGroupVipTipResult and a second GET whose payload is
 * untyped. Both send the options map as query parameters.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupVipTipResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 会员提示的网络接口
 */

public interface VipTipsModel {

    @GET("company/get_home_up")
    Observable<BaseResult<List<RunGroupVipTipResult>>> getVipTips(@QueryMap Map<String, Object> options);

    @GET("company/cancel_home_up")
    Observable<BaseResult<Object>> cancelVipTips(@QueryMap Map<String, Object> options);
}
