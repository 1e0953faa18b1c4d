/*
 * Posts the map as form fields to the insert_learning path and decodes the reply payload into an
 * AddTrainSuccessBean inside the common BaseResult wrapper.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.AddTrainSuccessBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddTrainModel {
    @FormUrlEncoded
    @POST("curriculum/insert_learning")
    Observable<BaseResult<AddTrainSuccessBean>> addTrain(@FieldMap Map<String, Object> objectMap);
}
