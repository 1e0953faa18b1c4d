/*
 * Posts the map as form fields to curriculum/get_info and decodes one NewCourseDetailBean inside
 * BaseResult; Retrofit rejects a null key or value in the map.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.NewCourseDetailBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewCourseDetailModel {
    @FormUrlEncoded
    @POST("curriculum/get_info")
    Observable<BaseResult<NewCourseDetailBean>> getCourseDetail(@FieldMap Map<String, Object> objectMap);

}
