/*
 * Retrofit service for the fans screen. Both calls are form-encoded POSTs whose fields come from
 * one map, and each returns an Observable wrapping a BaseResult of either a list of Fans or a
 * FollowBean.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.model;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFansModel {
    @FormUrlEncoded
    @POST("center/getMessageFans")
    Observable<BaseResult<List<Fans>>> fansData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("find/userLike")
    Observable<BaseResult<FollowBean>> followUser(@FieldMap Map<String, String> params);
}
