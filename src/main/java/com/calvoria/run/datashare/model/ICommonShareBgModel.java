/*
 * Retrofit interface with one GET to img_share/get_type_img; each map entry becomes a query
 * parameter, and the list of backgrounds comes back wrapped in BaseResult.
 */
package com.calvoria.run.datashare.model;

import com.calvoria.run.datashare.bean.CommonShareBgBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ICommonShareBgModel {

    @GET("img_share/get_type_img")
    Observable<BaseResult<List<CommonShareBgBean>>> getCommonShareBg(@QueryMap Map<String, Object> options);


}
