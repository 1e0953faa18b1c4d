/*
 * Two Retrofit endpoints. followUser POSTs the map as form fields to user/follow_user, and
 * getHomeAccessList GETs FansAndFollowBean entries wrapped in BaseListDataBean, using the map as
 * query parameters.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FansAndFollowBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IHomeAccessModel {
    @POST("user/follow_user")
    @FormUrlEncoded
    Observable<BaseResult<Object>> followUser(@FieldMap Map<String, Object> params);

    @GET("user/get_home_access_list")
    Observable<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>> getHomeAccessList(@QueryMap Map<String, Object> params);

}
