/*
 * Declares three form POSTs under pk/ for the room ready stage: mark ready, cancel ready, and a
 * room change call; every reply payload is untyped.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAiPkReadyRoomModel {

    @FormUrlEncoded
    @POST("pk/prepare_room")
    Observable<BaseResult<Object>> prepareRoom(@FieldMap Map<String, Object> params);

    /**
     * The method name starts with a capital letter, and callers must use it as spelled.
     */
    @FormUrlEncoded
    @POST("pk/user_cancel_ready")
    Observable<BaseResult<Object>> CancelPrepareRoom(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pk/room_change_minute")
    Observable<BaseResult<Object>> changeAi(@FieldMap Map<String, Object> params);

}
