/*
 * Retrofit service declaring the follow and unfollow endpoints for sport associations, clubs and
 * merchants, plus the request for the user's team list. Each method returns a cold Observable, so
 * nothing is sent until a caller subscribes. The GET methods put the map entries in the query
 * string, while add_club sends them as a form-encoded POST body.
 */
package com.calvoria.mine.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.data.AllMyTeamBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AllMyTeamModel {

    /**
     *关注/取消关注体育协会
     */
    @GET("match/followSportAssociation")
    Observable<BaseResult<Object>> followSportAssociation(@QueryMap Map<String,Object> map);

    /**
     *关注/取消关注俱乐部
     */
    @FormUrlEncoded
    @POST("miniclub/add_club")
    Observable<BaseResult<Object>> add_club(@FieldMap Map<String,Object> map);

    /**
     *关注/取消关注商家
     */
    @GET("shopMall/followMerchant")
    Observable<BaseResult<Object>> followMerchant(@QueryMap Map<String,Object> map);

    /**
     *取关
     */
    @GET("match/cancelFollow")
    Observable<BaseResult<Object>> cancelFollow(@QueryMap Map<String,Object> map);



    /**
     * 获取我的所有团队
     */
    @GET("user/get_my_list")
    Observable<BaseResult<List<AllMyTeamBean>>> getAllMyTeamList(@QueryMap Map<String, Object> params);
}
