/*
 * Retrofit form POST declaration that sends the map as url-encoded fields to notice/delNotice; the
 * payload inside BaseResult is left untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDeleteRungroupNoticeModel {
    @FormUrlEncoded
    @POST("notice/delNotice")
    Observable<BaseResult<Object>> deleteRungroupNotice(@FieldMap Map<String, Object> params);
}
