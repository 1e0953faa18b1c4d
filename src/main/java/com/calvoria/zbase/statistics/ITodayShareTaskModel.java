/*
 * Retrofit declarations for reporting a finished share task and a team share. Each sends its field
 * map as a form POST and returns an untyped BaseResult.
 */
package com.calvoria.zbase.statistics;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITodayShareTaskModel {

    @POST("qudongTask/touchUserShareTask")
    @FormUrlEncoded
    Observable<BaseResult<Object>> finishShare(@FieldMap Map<String, Object> map);

    @POST("team/news_receive")
    @FormUrlEncoded
    Observable<BaseResult<Object>> miniClubShare(@FieldMap Map<String, Object> map);

}
