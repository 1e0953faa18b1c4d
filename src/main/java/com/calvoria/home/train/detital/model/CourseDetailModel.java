/*
 * Declares the Retrofit form-encoded POST endpoints for loading a course's details and for joining
 * the course. Each returns an RxJava Observable of the wrapped server result.
 */
package com.calvoria.home.train.detital.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CourseDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseDetailModel {

    /**
     * 获取训练详情
     */
    @FormUrlEncoded
    @POST("course/courseInfo")
    Observable<BaseResult<CourseDetailBean>> getDetailData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/joinCourse")
    Observable<BaseResult<Object>> addHabit(@FieldMap Map<String, Object> map);
}
