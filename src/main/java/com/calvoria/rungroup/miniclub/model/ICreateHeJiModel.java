/*
 * Retrofit service that creates a HeJi with a form-encoded POST of the caller's map, and returns
 * the server's reply as ClubHeJiIDBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubHeJiIDBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateHeJiModel {
    @FormUrlEncoded
    @POST("miniclub/create_gather")
    Observable<BaseResult<ClubHeJiIDBean>> create_gather(@FieldMap Map<String, Object> map);
}
