/*
 * Declares the two form-encoded POST endpoints used after an activity ends, one for a mood and one
 * for the full record; each sends its map as form fields and emits a BaseResult wrapping
 * RunOverResult.
 */
package com.calvoria.run.trace.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunOverResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TraceApi {
    @FormUrlEncoded
    @POST("sport/addSportMood")
    Observable<BaseResult<RunOverResult>> addUserSportMood(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sport/addSportRecord")
    Observable<BaseResult<RunOverResult>> addUserSportRecord(@FieldMap Map<String, Object> params);
}
