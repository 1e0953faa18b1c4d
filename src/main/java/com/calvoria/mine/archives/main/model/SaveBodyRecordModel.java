/*
 * Retrofit service posting form fields to user/saveBodyRecord; the reply payload is untyped, so
 * only the BaseResult wrapper is meaningful.
 */
package com.calvoria.mine.archives.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveBodyRecordModel {
    @FormUrlEncoded
    @POST("user/saveBodyRecord")
    Observable<BaseResult<Object>> save(@FieldMap Map<String, Object> map);
}
