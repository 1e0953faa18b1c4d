/*
 * A Retrofit service with one GET request to es/homePage/titleInfoNew. Every map entry becomes a
 * query parameter, and the module list is returned as an RxJava Observable.
 */
package com.calvoria.zbase.widget.commontopbanner;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeModuleResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IHomeModuleModel {

    @GET("es/homePage/titleInfoNew")
    Observable<BaseResult<List<HomeModuleResultBean>>> getModuleInfo(@QueryMap Map<String, Object> params);
}
