/*
 * Declares two GET endpoints under the user path. Each sends the options map as query parameters
 * and expects a list payload inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.bean.UnReceiveRewardListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IUnReceiveRewardModel {

    @GET("user/get_lucky_notice")
    Observable<BaseResult<List<UnReceiveRewardListBean>>> getUnReceiveReward(@QueryMap Map<String, Object> options);

    /**
     * Uses the same query-map style as the call above, but its elements are RunGroupNoticeListBean
     * instead of UnReceiveRewardListBean.
     */
    @GET("user/get_notice_dialog")
    Observable<BaseResult<List<RunGroupNoticeListBean>>> get_notice_dialog(@QueryMap Map<String, Object> options);

}
