/*
 * Retrofit service that lists share records with a GET to getSharePeopleList under the mini_club
 * path; map entries become query parameters.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveShareRecordBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetShareRecordModel {
    @GET("mini_club/getSharePeopleList")
    Observable<BaseResult<List<ActiveShareRecordBean>>> getSharePeopleList(@QueryMap Map<String, Object> map);
}
