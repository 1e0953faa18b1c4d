/*
 * Retrofit service for club activity and photo lists: a form POST returns activities, and photos
 * come from either a miniclub form POST or an organization GET, both in the same wrapper.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IMiniClubPhotosModel {

    @FormUrlEncoded
    @POST("miniclub/club_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubActive(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/photo_list")
    Observable<BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>>> getMiniClubPhotos(@FieldMap Map<String, Object> map);

    /**
     * Same BaseListResultBean reply as getMiniClubPhotos, so one handler can process club and
     * organization photos; only the transport differs, with map entries as query parameters.
     */
    @GET("organization/get_img")
    Observable<BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>>> getOrgPhotos(@QueryMap Map<String, Object> map);


}
