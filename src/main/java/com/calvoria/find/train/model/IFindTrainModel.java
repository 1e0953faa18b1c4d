/*
 * Retrofit service for the training page. Both calls POST the map's entries as form fields and
 * emit the server's wrapped result. One returns course categories and the other returns banners.
 */
package com.calvoria.find.train.model;

import com.calvoria.find.bean.FindBannerBean;
import com.calvoria.find.train.bean.FindTrainBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFindTrainModel {

    @FormUrlEncoded
    @POST("course/courseIndex")
    Observable<BaseResult<List<FindTrainBean>>> getFindTrainList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("course/bannerList")
    Observable<BaseResult<List<FindBannerBean>>> getRecommendBanner(@FieldMap Map<String, Object> params);
}
