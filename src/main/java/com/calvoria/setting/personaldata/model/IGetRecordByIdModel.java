/*
 * Retrofit contract with two GET lookups whose maps become query parameters: getAiRecord reads
 * from the ai path into AILogIdResultData, and getSportRecord reads from the sport path into
 * SportsRecordBean.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.SportsRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetRecordByIdModel {

    @GET("ai/get_ai_challenge_log")
    Observable<BaseResult<AILogIdResultData>> getAiRecord(@QueryMap Map<String, Object> params);

    @GET("sport/getSportPath")
    Observable<BaseResult<SportsRecordBean>> getSportRecord(@QueryMap Map<String, Object> params);
}
