/*
 * Retrofit service for a user's dynamics, activity photos and likes. Each call returns an RxJava
 * Observable of a BaseResult wrapper, and PersonDynamicAndPhotoPresenter.init creates the service.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.bean.PersonDynamicBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PersonDynamicAndPhotoApi {
    @FormUrlEncoded
    @POST("miniclub/my_dynamic")
    Observable<BaseResult<List<PersonDynamicBean>>> getPersonDynamicData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/my_img")
    Observable<BaseResult<List<PersonActivePhotoBean>>> getPersonActivePhotoData(@FieldMap Map<String, Object> map);

    /**
     * Unlike the two form-encoded POSTs above, the like call sends its map as URL query
     * parameters.
     */
    @GET("user/like_operate")
    Observable<BaseResult<Object>> likePersonDynamic(@QueryMap Map<String, Object> map);
}
