/*
 * Declares one form POST to standrun/sortTypeTwoList that returns AiYuanDiPaoTypeBean, with params
 * sent as form fields rather than in a query string.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiYuanDiPaoTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IYuanDiPaoRankTypeModel {

    @FormUrlEncoded
    @POST("standrun/sortTypeTwoList")
    Observable<BaseResult<AiYuanDiPaoTypeBean>> getYuanDiPaoRankTypeList(@FieldMap Map<String, Object> params);

}
