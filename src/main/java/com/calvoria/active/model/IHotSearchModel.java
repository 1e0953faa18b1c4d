/*
 * Single Retrofit GET endpoint that fetches the hot search list, passing every map entry as a
 * query parameter and wrapping the list response in an Observable.
 */
package com.calvoria.active.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveHotSearchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IHotSearchModel {
    @GET("other/get_search_hot_list")
    public Observable<BaseResult<List<ActiveHotSearchBean>>> get_search_hot_list(@QueryMap Map<String,Object> params);
}
