/*
 * Retrofit GET for es/user_vip/log records, parsed as a list of VipBuyRecordBean, with map entries
 * sent as query parameters.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipBuyRecordBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IIMBuyVipRecordModel {

    @GET("es/user_vip/log")
    Observable<BaseResult<List<VipBuyRecordBean>>> getRecord(@QueryMap Map<String, Object> map);
}
