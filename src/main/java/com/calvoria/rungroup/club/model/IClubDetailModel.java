/*
 * Club detail service: club_info is parsed into ClubDetailBean, and add_club posts to the add
 * endpoint with an untyped reply; both send the map as form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubDetailModel {
    @FormUrlEncoded
    @POST("club/club_info")
    Observable<BaseResult<ClubDetailBean>> getClubDetail(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/add_club")
    Observable<BaseResult<Object>> addClub(@FieldMap Map<String,Object> map);
}
