/*
 * Declares the PK quick-match calls, all form POSTs under pk/: one fetches a match room, one
 * matches a user in a room, and one leaves quick match.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkFastMatchPersonBean;
import com.calvoria.zbase.bean.AiPkFastMatchRealPersonBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAiPkFastMatchModel {

    @FormUrlEncoded
    @POST("pk/match_room")
    Observable<BaseResult<AiPkFastMatchPersonBean>> getFastMatchPerson(@FieldMap Map<String, Object> params);

    /**
     * Decodes into AiPkFastMatchRealPersonBean, a different bean from the one the match_room call
     * above uses.
     */
    @FormUrlEncoded
    @POST("pk/room_match_user")
    Observable<BaseResult<AiPkFastMatchRealPersonBean>> toMatchPerson(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pk/out_fast_match")
    Observable<BaseResult<Object>> exitMatchPerson(@FieldMap Map<String, Object> params);

}
