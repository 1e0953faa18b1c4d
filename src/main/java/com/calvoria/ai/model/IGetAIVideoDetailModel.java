/*
 * Declares the video detail calls: a GET to gym_version_check that returns GymStateResultBean, and
 * a form POST to gymnastics/gymInfo that returns AiVideoDetailBean.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.base.GymStateResultBean;
import com.calvoria.zbase.bean.AiVideoDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IGetAIVideoDetailModel {

    /**
     * The path has no gymnastics/ prefix, so it resolves directly under the base URL.
     */
    @GET("gym_version_check")
    Observable<BaseResult<GymStateResultBean>> gym_version_check(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gymnastics/gymInfo")
    Observable<BaseResult<AiVideoDetailBean>> getAIVideoDetail(@FieldMap Map<String, Object> params);

}
