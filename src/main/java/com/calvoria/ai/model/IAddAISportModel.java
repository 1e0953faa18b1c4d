/*
 * Declares calls that save a finished session and then its feedback for three session kinds, plus
 * two lookups of a saved session by log id. The ai/, gymnastics/ and standrun/ groups each pair a
 * save call, which returns AddAISportResponse, with a comment call whose payload is untyped.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AddAISportResponse;
import com.calvoria.zbase.bean.AiYuanDiPaoChanllegeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IAddAISportModel {

    /**
     * This is the only GET here, so its params travel in the query string, while every other call
     * sends a form body.
     */
    @GET("ai/get_ai_challenge_log")
    Observable<BaseResult<AILogIdResultData>> getDataByLogId(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("ai/add_ai_sport_record")
    Observable<BaseResult<AddAISportResponse>> addAISport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("ai/add_ai_sport_comment")
    Observable<BaseResult<Object>> addAISportComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gymnastics/saveMsg")
    Observable<BaseResult<AddAISportResponse>> addAIVideoSport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gymnastics/userFeel")
    Observable<BaseResult<Object>> addAIVideoSportComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("standrun/saveData")
    Observable<BaseResult<AddAISportResponse>> addYuanDiPaoSport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("standrun/userFeel")
    Observable<BaseResult<Object>> addAIYuanDiPaoComment(@FieldMap Map<String, Object> params);

    /**
     * Counterpart of getDataByLogId for standrun/, but sent as a form POST and decoded into
     * AiYuanDiPaoChanllegeBean.
     */
    @FormUrlEncoded
    @POST("standrun/logInfo")
    Observable<BaseResult<AiYuanDiPaoChanllegeBean>> getYuanDiPaoDataByLogId(@FieldMap Map<String, Object> params);

}
