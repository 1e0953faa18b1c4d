/*
 * Retrofit service for one club member: a GET reads their details into MiniClubFansDetailsBean,
 * and two form POSTs call edit_black and adminReviseUserPrice.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubFansDetailsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IEditFansModel {

    @GET("miniclub/user_auth_info")
    Observable<BaseResult<MiniClubFansDetailsBean>> getFansDetail(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/edit_black")
    Observable<BaseResult<Object>> edit_black(@FieldMap Map<String, Object> map);

    /**
     * Retrofit's default converter sends map values through toString, so the caller must format
     * the amount as the server expects.
     */
    @FormUrlEncoded
    @POST("miniclub/adminReviseUserPrice")
    Observable<BaseResult<Object>> changeBalance(@FieldMap Map<String, Object> map);
}
