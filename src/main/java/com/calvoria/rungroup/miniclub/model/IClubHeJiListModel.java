/*
 * Retrofit service that loads the HeJi list with a GET; the caller's map becomes the query string,
 * and items are parsed into ClubHeJiListBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubHeJiListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IClubHeJiListModel {

    @GET("miniclub/gather_list")
    Observable<BaseResult<List<ClubHeJiListBean>>> gather_list(@QueryMap Map<String, Object> map);
}
