/*
 * Declares the video rank endpoints under gymnastics/: one form POST returns a ranked list as
 * AIVideoRankResultBean, and the other posts a like.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AIVideoRankResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAIVideoRankListModel {

    @FormUrlEncoded
    @POST("gymnastics/topList")
    Observable<BaseResult<AIVideoRankResultBean>> getAIVideoRankData(@FieldMap Map<String, Object> params);

    /**
     * Has the same method name as in IAIRankListModel but targets gymnastics/userLike.
     */
    @FormUrlEncoded
    @POST("gymnastics/userLike")
    Observable<BaseResult<Object>> aiRankUserLike(@FieldMap Map<String, Object> params);

}
