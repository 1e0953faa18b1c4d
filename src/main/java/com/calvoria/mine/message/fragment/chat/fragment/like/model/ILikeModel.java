/*
 * Retrofit service for the like screen: two form-encoded POST calls whose fields come from the map
 * the caller passes, each returning an Observable of BaseResult. LikePresenter creates it in init
 * and subscribes to both calls.
 */
package com.calvoria.mine.message.fragment.chat.fragment.like.model;

import com.calvoria.mine.message.fragment.chat.fragment.like.bean.Like;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * des: 点赞 入口
 */

public interface ILikeModel {
    @FormUrlEncoded
    @POST("find/getDynamicByDid")
    Observable<BaseResult<Video>> requestVideo(@FieldMap Map<String,String> keyV);

    @FormUrlEncoded
    @POST("center/getMessageLike")
    Observable<BaseResult<List<Like>>> getLikedList(@FieldMap Map<String,String> keyV);
}
