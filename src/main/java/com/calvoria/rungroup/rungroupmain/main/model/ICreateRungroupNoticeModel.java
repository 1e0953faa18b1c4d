/*
 * Retrofit form POST declaration that sends the map as url-encoded fields to notice/editNotice;
 * the payload inside BaseResult is left untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateRungroupNoticeModel {
    @FormUrlEncoded
    @POST("notice/editNotice")
    Observable<BaseResult<Object>> createRungroupNotice(@FieldMap Map<String, Object> params);
}
