/*
 * Retrofit service that calls miniclub_arc/isShowRankType with a GET built from the map's query
 * parameters, and parses the reply into ClubShowGFBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubShowGFBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IClubShowGFModel {

    @GET("miniclub_arc/isShowRankType")
    Observable<BaseResult<ClubShowGFBean>> getClubShowGF(@QueryMap Map<String, Object> map);
}
