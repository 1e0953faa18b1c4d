/*
 * Retrofit GET for the get_black_type list, parsed as IMReportTitleBean items, with each map entry
 * sent as a query parameter.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMReportTitleBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * IIMSetReportModel is its counterpart and posts to user_black.
 */
public interface IIMGetReportModel {

    /**
     * @Description: get_black_type
     */
    @GET("es/user_exchange/get_black_type")
    Observable<BaseResult<List<IMReportTitleBean>>> getReportTitle(@QueryMap Map<String, Object> map);

}
