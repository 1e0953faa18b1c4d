/*
 * Retrofit service with one GET that sends its map as query parameters and returns a user's team
 * list inside a BaseResult.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.TeamListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PersonTeamApi {
    @GET("user/get_my_team")
    Observable<BaseResult<List<TeamListBean>>> getTeamList(@QueryMap Map<String, Object> map);
}
