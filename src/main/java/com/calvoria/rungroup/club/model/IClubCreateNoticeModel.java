/*
 * Form POST that creates a club notice from the map's fields, returning a BaseResult whose payload
 * is untyped.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubCreateNoticeModel {
    @FormUrlEncoded
    @POST("club/create_notice")
    Observable<BaseResult<Object>> createClubNotice(@FieldMap Map<String, Object> map);
}
