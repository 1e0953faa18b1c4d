/*
 * Retrofit service for the run-friend screen, with two form-encoded POSTs: one sends a follow
 * request for a user and one fetches a page of run friends, each returning an RxJava Observable of
 * a wrapped result.
 */
package com.calvoria.mine.runfriend.model;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyRunFriendModel {
    @POST("find/userLike")
    @FormUrlEncoded
    Observable<BaseResult<FollowBean>> requestFollow(@FieldMap Map<String, String> params);

    @POST("coursetrain/getMyRunningUids")
    @FormUrlEncoded
    Observable<BaseResult<List<MyRunFriendBean>>> requestData(@FieldMap Map<String, String> params);
}
