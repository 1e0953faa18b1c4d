/*
 * Retrofit service that joins a club with a form-encoded POST to add_club; the reply's payload is
 * plain Object.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IJoinMiniClubModel {

    @FormUrlEncoded
    @POST("miniclub/add_club")
    Observable<BaseResult<Object>> joinMiniClub(@FieldMap Map<String, Object> map);

}
