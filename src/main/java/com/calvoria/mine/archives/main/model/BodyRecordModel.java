/*
 * Retrofit service with one form-encoded POST to user/myBodyRecord, returning the same
 * ArchiveTypeBean payload as ArchiveModel.requestData.
 */
package com.calvoria.mine.archives.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BodyRecordModel {

    @FormUrlEncoded
    @POST("user/myBodyRecord")
    Observable<BaseResult<ArchiveTypeBean>> requestData(@FieldMap Map<String, Object> map);
}
