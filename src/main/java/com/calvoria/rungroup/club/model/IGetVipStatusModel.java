/*
 * GET to activity_template/get_company_vip whose query parameters come from the map; the payload
 * is parsed into VipStatusBean.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipStatusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetVipStatusModel {
    @GET("activity_template/get_company_vip")
    Observable<BaseResult<VipStatusBean>> getVipStatus(@QueryMap Map<String, Object> map);

}
