/*
 * Issues a GET to ai/get_card_info_v3, appending each map entry as a URL query parameter, and
 * decodes a TrainHomeBean.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.TrainHomeBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TrainModel {
        @GET("ai/get_card_info_v3")
        Observable<BaseResult<TrainHomeBean>> getExpressFit(@QueryMap Map<String, Object> objectMap);
}
