/*
 * Retrofit calls for user levels: a GET to miniclub/getUserLevels that turns query parameters into
 * a list of ClubActiveLevelBean, and a form-encoded POST to miniclub/SetUserLevels whose reply
 * body is left untyped.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubActiveLevelBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IUserlevelModel {
    @GET("miniclub/getUserLevels")
    Observable<BaseResult<List<ClubActiveLevelBean>>> getUserLevel(@QueryMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("miniclub/SetUserLevels")
    Observable<BaseResult<Object>> setUserLevel(@FieldMap Map<String,Object> map);
}
