/*
 * Three Retrofit form POST declarations with one shape: the map goes out as url-encoded fields and
 * the payload comes back untyped as Object; the explicit public modifiers change nothing, as
 * interface methods are public anyway.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupNewsShareModel {

    @FormUrlEncoded
    @POST("common/share")
    public Observable<BaseResult<Object>> newsShare(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("team/news_receive")
    public Observable<BaseResult<Object>> news_receive(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("collect_card/share_task")
    public Observable<BaseResult<Object>> share_task(@FieldMap Map<String, Object> params);
}
