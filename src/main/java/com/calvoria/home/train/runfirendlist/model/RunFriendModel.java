/*
 * Retrofit API: requestRunFriendData POSTs the map as form-encoded fields to
 * coursetrain/friendList, resolved against the base URL, and emits a BaseResult wrapping
 * FriendList.
 */
package com.calvoria.home.train.runfirendlist.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FriendList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RunFriendModel {
    @FormUrlEncoded
    @POST("coursetrain/friendList")
    Observable<BaseResult<FriendList>> requestRunFriendData(@FieldMap Map<String, String> map);
}
