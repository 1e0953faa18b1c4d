/*
 * Form POST to club/create_club; map entries become form fields, and only the BaseResult envelope
 * is typed.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateClubModel {
    @FormUrlEncoded
    @POST("club/create_club")
    Observable<BaseResult<Object>> createClub(@FieldMap Map<String, Object> map);

}
