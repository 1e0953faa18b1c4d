/*
 * Retrofit service that fetches one HeJi's details with a GET, turning the caller's map into query
 * parameters and the reply into CLubHeJiInfoBean.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CLubHeJiInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetHeJiDetailModel {

    @GET("miniclub/gather_info")
    Observable<BaseResult<CLubHeJiInfoBean>> gather_info(@QueryMap Map<String, Object> map);
}
