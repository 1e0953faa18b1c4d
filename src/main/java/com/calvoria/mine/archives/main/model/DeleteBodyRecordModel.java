/*
 * Retrofit service posting form fields to user/delBodyRecord; the reply payload is untyped, so
 * callers read only the BaseResult wrapper.
 */
package com.calvoria.mine.archives.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * DeleteBodyRecordModel
 */
public interface DeleteBodyRecordModel {
    @FormUrlEncoded
    @POST("user/delBodyRecord")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String, Object> map);
}
