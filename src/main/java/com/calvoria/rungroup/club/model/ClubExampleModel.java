/*
 * Retrofit GET endpoints for recommendation data; each map entry becomes a URL query parameter,
 * and each call returns an Observable wrapping a typed list.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniclubExampleBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ClubExampleModel {
    @GET("recommend/items")
    Observable<BaseResult<List<MiniclubExampleBean.MiniclubExampleList>>> getBanner(@QueryMap Map<String, Object> map);

    @GET("recommend/list")
    Observable<BaseResult<List<MiniclubExampleBean>>> getExample(@QueryMap Map<String, Object> map);

}
