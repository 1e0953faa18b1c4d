/*
 * Declares the room setup calls under pk/: a GET for pre-creation room info, then form POSTs that
 * create a room, join one and clear the user's room. Create and join both decode into
 * AiPkCreateRoomBean.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkCreateRoomBean;
import com.calvoria.zbase.bean.AiPkSelectRoomInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IAiPkSelectRoomInfoModel {

    @GET("pk/pre_create_room")
    Observable<BaseResult<AiPkSelectRoomInfo>> getSelectRoomInfo(@QueryMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("pk/create_room")
    Observable<BaseResult<AiPkCreateRoomBean>> createRoom(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("pk/join_room")
    Observable<BaseResult<AiPkCreateRoomBean>> joinRoom(@FieldMap Map<String,Object> params);

    /**
     * Returns an untyped payload, unlike the two room calls above.
     */
    @FormUrlEncoded
    @POST("pk/clear_user_room")
    Observable<BaseResult<Object>> clearRoom(@FieldMap Map<String,Object> params);

}
