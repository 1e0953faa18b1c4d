/*
 * Declares one GET to ai/get_card_info_v2 that returns summary data as AiTabTotalResult, with
 * params sent as URL query pairs.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiTabTotalResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetAIiTotalDataModel {

    @GET("ai/get_card_info_v2")
    Observable<BaseResult<AiTabTotalResult>> getAiTotalData(@QueryMap Map<String, Object> params);

}
