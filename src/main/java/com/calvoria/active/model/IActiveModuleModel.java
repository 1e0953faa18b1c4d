/*
 * Retrofit GET endpoints for the activity channel screen: one returns a list of ad entries, the
 * other a page of club activities. Map entries become URL query parameters, and results arrive as
 * RxJava Observables.
 */
package com.calvoria.active.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveAllClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IActiveModuleModel {
    @GET("es/activity_channel/get_channel_ad_new")
    public Observable<BaseResult<List<ActiveADBean>>> getActiveAD(@QueryMap Map<String, Object> params);

    @GET("es/activity_channel/get_collect_club_activity")
    public Observable<BaseResult<ActiveAllClubActiveListBean>> getClubActive(@QueryMap Map<String, Object> params);
}
