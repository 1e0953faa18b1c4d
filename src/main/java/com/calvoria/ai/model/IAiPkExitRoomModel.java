/*
 * Declares one form POST to pk/out_room for leaving a PK room, with an untyped payload in the
 * reply.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAiPkExitRoomModel {

    @FormUrlEncoded
    @POST("pk/out_room")
    Observable<BaseResult<Object>> exitRoom(@FieldMap Map<String, Object> params);

}
