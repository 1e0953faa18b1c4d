/*
 * Form POST to the club_red_num endpoint; the map becomes url-encoded form fields, and the payload
 * is parsed into ClubCountResultBean.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubCountResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubCountModel {
    @FormUrlEncoded
    @POST("club/club_red_num")
    Observable<BaseResult<ClubCountResultBean>> getClubCount(@FieldMap Map<String, Object> map);
}
