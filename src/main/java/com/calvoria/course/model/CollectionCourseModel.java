/*
 * Sends a collect request under either the curriculum or the ai path; both take the same
 * form-field map and decode into CollectionCourseBean, differing only in the relative path.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.CollectionCourseBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CollectionCourseModel {
    @FormUrlEncoded
    @POST("curriculum/collect")
    Observable<BaseResult<CollectionCourseBean>> collectionCourse(@FieldMap Map<String, Object> mapObject);
    @FormUrlEncoded
    @POST("ai/collect")
    Observable<BaseResult<CollectionCourseBean>> collectionAI(@FieldMap Map<String, Object> mapObject);
}
