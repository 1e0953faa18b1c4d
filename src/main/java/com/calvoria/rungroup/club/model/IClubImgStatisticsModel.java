/*
 * Single GET that reports a photo view to the miniclub path; map entries go into the query string.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IClubImgStatisticsModel {
    @GET("miniclub/add_photo_view")
    Observable<BaseResult<Object>> add_photo_view(@QueryMap Map<String, Object> map);
}
