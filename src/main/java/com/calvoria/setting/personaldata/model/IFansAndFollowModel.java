/*
 * Retrofit contract pairing a fans list with a follow action. getFansList sends its map as URL
 * query parameters in a GET, while followUser posts its map as form fields.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FansAndFollowBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IFansAndFollowModel {

    @GET("user/fans_list")
    Observable<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>> getFansList(@QueryMap Map<String, Object> params);


    /**
     * Same endpoint and signature as IFollowUserModel.followUser.
     */
    @FormUrlEncoded
    @POST("user/follow_user")
    Observable<BaseResult<Object>> followUser(@FieldMap Map<String, Object> params);

}
