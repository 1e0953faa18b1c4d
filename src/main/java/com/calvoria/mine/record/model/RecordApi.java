/*
 * Retrofit service for the record list. getRecord posts the given map as form fields to
 * center/getLevelInfo and emits a BaseResult holding a list of record groups.
 */
package com.calvoria.mine.record.model;

import com.calvoria.mine.record.bean.RecordResponse;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecordApi {
  @FormUrlEncoded
  @POST("center/getLevelInfo")
  Observable<BaseResult<List<RecordResponse>>> getRecord(
          @FieldMap Map<String, String> fieldMap
  );
}
