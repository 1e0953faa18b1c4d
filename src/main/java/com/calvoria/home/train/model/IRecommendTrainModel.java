/*
 * Retrofit service interface that RecommendTrainPresenter creates from the app's API Retrofit; it
 * POSTs form-encoded parameters to the recommended course list endpoint and emits the wrapped
 * list.
 */
package com.calvoria.home.train.model;

import com.calvoria.home.train.bean.RecommendTrainBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRecommendTrainModel {

    /**
     * 获取推荐的运动列表
     */
    @FormUrlEncoded
    @POST("course/recommendCourseList")
    Observable<BaseResult<List<RecommendTrainBean>>> getRecommendTrainList(
            @FieldMap Map<String, Object> hashMap);
}
