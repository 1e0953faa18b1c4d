/*
 * Retrofit service that fetches an activity count with a GET, turning the caller's map into query
 * parameters and the reply into AAActiveCountBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AAActiveCountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAAActiveCountModel {


    /**
     * Retrofit's RxJava adapter sends the request only when the Observable is subscribed, and
     * sends it again on each new subscription.
     */
    @GET("miniclub/get_activity_count")
    Observable<BaseResult<AAActiveCountBean>> get_activity_count(@QueryMap Map<String, Object> map);
}
