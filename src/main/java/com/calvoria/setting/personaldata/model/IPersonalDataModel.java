/*
 * Retrofit contract for album and profile calls. getAlbum fetches a list of PersonAlbumBean by GET
 * with query parameters. The three POST calls send their maps as form fields to the album sort,
 * user info and bindThird endpoints.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindStatusBean;
import com.calvoria.zbase.bean.PersonAlbumBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IPersonalDataModel {

    @GET("user/get_album")
    Observable<BaseResult<List<PersonAlbumBean>>> getAlbum(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/set_album_sort")
    Observable<BaseResult<Object>> albumSort(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/saveUserInfo")
    Observable<BaseResult<Object>> setUserInfo(@FieldMap Map<String, Object> params);

    /**
     * Unlike the other calls here, this map is typed String to String, so every field value must
     * already be text.
     */
    @FormUrlEncoded
    @POST("user/bindThird")
    Observable<BaseResult<BindStatusBean>> requestBind(@FieldMap Map<String, String> params);
}
