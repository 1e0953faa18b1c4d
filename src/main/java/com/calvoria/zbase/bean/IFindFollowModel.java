/*
 * Retrofit service: followUser sends the map's entries as form fields in a POST to find/userLike
 * and emits a BaseResult of FollowUserBean.
 */
package com.calvoria.zbase.bean;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFindFollowModel {
    @FormUrlEncoded
    @POST("find/userLike")
    Observable<BaseResult<FollowUserBean>> followUser(@FieldMap Map<String, String> map);
}
