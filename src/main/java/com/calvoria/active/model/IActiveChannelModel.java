/*
 * Retrofit endpoint declarations for reading and saving the channel selection. Each call returns
 * an RxJava Observable that presenters subscribe to, with query parameters for the GETs and form
 * fields for the POST.
 */
package com.calvoria.active.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveChannelResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IActiveChannelModel {
    @GET("other/get_channel")
    public Observable<BaseResult<ActiveChannelResultBean>> get_channel(@QueryMap Map<String, Object> params);

    /**
     * Form encoding is required for FieldMap, which sends the map as the POST body.
     */
    @FormUrlEncoded
    @POST("other/set_channel")
    public Observable<BaseResult<Object>> set_channel(@FieldMap Map<String, Object> params);

    @GET("other/set_channel_default")
    public Observable<BaseResult<ActiveChannelResultBean>> set_channel_default(@QueryMap Map<String,Object> params);
}
