/*
 * Retrofit service for red packets: one call checks for lucky packets and one opens a single
 * packet. Both POST form fields from a String-to-String map.
 */
package com.calvoria.home.home.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRedPacketModel {

    @FormUrlEncoded
    @POST("sport/checkRedPacket")
    Observable<BaseResult<RedLuckyBean>> checkLuckyRedPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("runninggroup/openSingleRedPacket")
    Observable<BaseResult<RedPacketBean>> openSingleRedPacket(@FieldMap Map<String, String> params);
}
