/*
 * Retrofit service declaring the form-encoded POST that fetches grade data, emitted as an RxJava
 * Observable of BaseResult.
 */
package com.calvoria.mine.grade.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GradeApi {

    /**
     * 等级列表接口
     */
    @FormUrlEncoded
    @POST("center/getLevelInfo")
    Observable<BaseResult<GradeBean>> getGradeList(@FieldMap Map<String, String> params);
}
