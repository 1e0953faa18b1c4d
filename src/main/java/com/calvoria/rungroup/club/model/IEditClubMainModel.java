/*
 * Single form POST to club/save_company_club that saves the club-main edit; the reply's payload is
 * typed only as Object.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditClubMainModel {
    //俱乐部主编辑
    @FormUrlEncoded
    @POST("club/save_company_club")
    Observable<BaseResult<Object>> editClubMain(@FieldMap Map<String,Object> map);
}
