/*
 * Retrofit GET that sends every map entry as a query parameter and returns a list of
 * MiniClubActiveListBean.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetShareActiveModel {

    @GET("miniclub/getShareActivityList")
    Observable<BaseResult<List<MiniClubActiveListBean>>> getShareActivityList(@QueryMap Map<String, Object> map);
}
