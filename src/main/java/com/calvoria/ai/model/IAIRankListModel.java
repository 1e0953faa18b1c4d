/*
 * Declares the leaderboard endpoints: two fetch ranked users into the same AIRankResultBean and
 * two post a like, with one pair under the ai/ path and one under standrun/.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AIRankResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IAIRankListModel {

    /**
     * Unlike the three POST calls here, params go into the URL query string, not a form body.
     */
    @GET("ai/get_ai_module_user_rank")
    Observable<BaseResult<AIRankResultBean>> getAIRankData(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("standrun/sortList")
    Observable<BaseResult<AIRankResultBean>> getAIYuanDiPaoRankData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("ai/add_ai_rank_user_like")
    Observable<BaseResult<Object>> aiRankUserLike(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("standrun/userLike")
    Observable<BaseResult<Object>> aiYuanDiPaoRankUserLike(@FieldMap Map<String, Object> params);

}
