/*
 * Retrofit form POSTs that change two club switches, open_invite and open_auth, with the reply
 * payload left untyped as Object.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClubSwitchModel {
    @FormUrlEncoded
    @POST("club/open_invite")
    Observable<BaseResult<Object>> changeOpenInvite(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("club/open_auth")
    Observable<BaseResult<Object>> changeOpenAuth(@FieldMap Map<String, Object> map);
}
