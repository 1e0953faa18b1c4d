/*
 * Single Retrofit GET endpoint returning one page of activity entries per call, with the caller's
 * map, including its page and limit keys, sent as the query string.
 */
package com.calvoria.active.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCommonListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IJoinedActiveModel {
    @GET("es/activity_channel/get_my_activity_list")
    public Observable<BaseResult<List<ActiveCommonListBean>>> getJoinedActiveList(@QueryMap Map<String, Object> params);
}
