/*
 * Retrofit endpoint for recommended videos. It posts form-encoded fields from the map and returns
 * the videos grouped as RecommendItem lists.
 */
package com.calvoria.zbase.widget.recommend.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendListApi {
    @POST("train/getRecommendVideo")
    @FormUrlEncoded
    Observable<BaseResult<List<RecommendItem>>> getRecommendList(@FieldMap Map<String, String> map);
}
