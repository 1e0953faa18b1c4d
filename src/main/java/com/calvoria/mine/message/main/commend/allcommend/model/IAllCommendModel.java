/*
 * Declares the Retrofit endpoints for comments on a dynamic: list, delete, like and add. Each one
 * sends a caller-built string map as a form-encoded POST and returns an RxJava Observable of a
 * BaseResult. Only the list and like calls declare a typed payload, while delete and add return a
 * raw BaseResult.
 */
package com.calvoria.mine.message.main.commend.allcommend.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAllCommendModel {
    /**
     * 获取神评列表
     */
    @FormUrlEncoded
    @POST("find/getDynamicReviews")
    Observable<BaseResult<List<CommendListBean>>> requestCommendList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("find/delDynamicReview")
    Observable<BaseResult> requestDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("find/reviewLike")
    Observable<BaseResult<CommonResBean>> requestLikeCommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("find/addDynamicReview")
    Observable<BaseResult> addCommend(@FieldMap Map<String, String> params);
}
