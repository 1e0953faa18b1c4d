/*
 * Retrofit service that fetches, by GET with the params map as query parameters, the activities a
 * user joined, wrapped in BaseResult.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetMiniclubFansActiveModel {
    @GET("miniclub/get_user_join_activity")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getMiniClubFansActive(@QueryMap Map<String, Object> params);
}
