/*
 * Declares one Retrofit GET call that fetches the periodic activity list as a list of beans,
 * sending the map entries as query parameters.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WeekActiveBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMiniClubWeekActiveModel {

    @GET("miniclub/getPeriodActivityList")
    Observable<BaseResult<List<WeekActiveBean>>> getWeekActive(@QueryMap Map<String, Object> map);

}
