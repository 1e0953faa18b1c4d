/*
 * Retrofit contract for album changes, both returning an untyped result. addAlbum posts its map as
 * form fields, while setAlbum sends its map as query parameters on a GET.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IPersonaAlbumModel {

    @FormUrlEncoded
    @POST("user/add_album")
    Observable<BaseResult<Object>> addAlbum(@FieldMap Map<String, Object> params);

    @GET("user/set_album")
    Observable<BaseResult<Object>> setAlbum(@QueryMap Map<String, Object> params);
}
