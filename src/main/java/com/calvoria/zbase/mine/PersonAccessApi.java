/*
 * Retrofit calls for another user's profile: form-encoded POSTs to user/setNameNotes to save a
 * note name and to user/add_access_home_log to record a visit, both with untyped replies.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PersonAccessApi {
    @FormUrlEncoded
    @POST("user/setNameNotes")
    Observable<BaseResult<Object>> setNameNotes(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("user/add_access_home_log")
    Observable<BaseResult<Object>> setPersonAccess(@FieldMap Map<String,Object> map);

}
