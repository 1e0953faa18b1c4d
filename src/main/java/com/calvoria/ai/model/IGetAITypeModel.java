/*
 * Declares the two catalogue list calls: a GET to ai/get_module_list that returns AITypeListBean
 * entries, and a form POST to gymnastics/gymList that returns AIVideoTypeListBean entries.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IGetAITypeModel {

    @GET("ai/get_module_list")
    Observable<BaseResult<List<AITypeListBean>>> getAITypeList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gymnastics/gymList")
    Observable<BaseResult<List<AIVideoTypeListBean>>> getAIVideoTypeList(@FieldMap Map<String, Object> params);
}
