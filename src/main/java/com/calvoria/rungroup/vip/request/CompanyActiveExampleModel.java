/*
 * Retrofit interface for two GET endpoints, each returning a list inside a BaseResult: one for
 * example items and one for themes. Callers supply every query parameter through the map.
 */
package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyActiveExampleListBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CompanyActiveExampleModel {
    @GET("recommend/get_list")
    Observable<BaseResult<List<CompanyActiveExampleListBean>>> getList(@QueryMap Map<String, Object> params);

    @GET("recommend/get_theme_list")
    Observable<BaseResult<List<CompanyActiveExampleThemeResultBean>>> getTheme(@QueryMap Map<String, Object> params);

}
