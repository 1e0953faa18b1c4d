/*
 * Posts the map as form-encoded fields to the curriculum feedback path; the reply payload inside
 * BaseResult is left untyped as Object.
 */
package com.calvoria.course.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddTrainFadeModel {
    @FormUrlEncoded
    @POST("curriculum/add_curriculum_feedback")
    Observable<BaseResult<Object>> addTrainFade(@FieldMap Map<String, Object> objectMap);
}
