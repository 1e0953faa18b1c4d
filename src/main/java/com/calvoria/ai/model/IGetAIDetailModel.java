/*
 * Declares two detail lookups: a GET to ai/get_ai_detail that decodes into AITypeListBean, and a
 * form POST to standrun/showInfo that decodes into YuanDiPaoBean.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IGetAIDetailModel {

    /**
     * Returns the same bean type that the type list call returns as list entries.
     */
    @GET("ai/get_ai_detail")
    Observable<BaseResult<AITypeListBean>> getAIDetail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("standrun/showInfo")
    Observable<BaseResult<YuanDiPaoBean>> getYuanDiPaoDetail(@FieldMap Map<String, Object> params);
}
