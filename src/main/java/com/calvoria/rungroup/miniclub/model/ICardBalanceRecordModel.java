/*
 * Retrofit service for the member card log: a GET with the caller's map as query parameters,
 * returning a list of CardBalanceRecordBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardBalanceRecordBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ICardBalanceRecordModel {
    @GET("miniclub/getMyMemberCardLog")
    Observable<BaseResult<List<CardBalanceRecordBean>>> getMyMemberCardLog(@QueryMap Map<String,Object> map);
}
