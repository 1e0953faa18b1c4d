/*
 * Retrofit service for fetching activity lists. Two endpoints send the params map as form-encoded
 * POST fields, and the group-buy endpoint sends it as GET query parameters. Each returns an
 * Observable of a BaseResult that wraps a list of activities.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IGetMiniclubActiveModel {
    @FormUrlEncoded
    @POST("miniclub/club_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubActive(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("miniclub/club_all_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubAllActive(@FieldMap Map<String, Object> params);

    @GET("miniclub/getClubGroupPayActivity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubGroupActive(@QueryMap Map<String, Object> params);
}
