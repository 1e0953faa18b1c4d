/*
 * Retrofit service for comments: add, list, delete and like or unlike. Each call posts its map as
 * form fields to a relative path and returns an RxJava Observable, which makes the request when
 * subscribed.
 */
package com.calvoria.zbase.widget.dialog.commend.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICommendDialogModel {
    @FormUrlEncoded
    @POST("find/addDynamicReview")
    Observable<BaseResult<CommonResBean>> addCommend(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("find/getDynamicReviews")
    Observable<BaseResult<List<CommendListBean>>> requestCommendList(@FieldMap Map<String, String> map);


    /**
     * 删除评论
     *
     * @return Observable<BaseResult>
     */
    @FormUrlEncoded
    @POST("find/delDynamicReview")
    Observable<BaseResult> requestDelete(@FieldMap Map<String, String> map);

    /**
     * 点赞/取消点赞
     * @return Observable<BaseResult<CommonResBean>>
     */
    @FormUrlEncoded
    @POST("find/reviewLike")
    Observable<BaseResult<CommonResBean>> requestLikeCommend(@FieldMap Map<String, String> map);
}
