/*
 * Declares a Retrofit service with one form-encoded POST that sends the given map as form fields
 * and emits the course home data, wrapped in BaseResult, as an RxJava Observable.
 */
package com.calvoria.zbase.widget.homeviews.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CourseHomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseHomeModel {

    /**
     * 获取课程首页数据
     */
    @FormUrlEncoded
    @POST("curriculum/get_curriculum_index_data")
    Observable<BaseResult<CourseHomeBean>> getCourseHome(@FieldMap Map<String, Object> map);
}
