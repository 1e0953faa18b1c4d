/*
 * Declares one GET that sends the options map as query parameters and parses the payload as a list
 * of VipSignDaysBean.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipSignDaysBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 连续签到天数的网络接口
 */

public interface VipSignDaysModel {

    @GET("company/getVipDailySignList")
    Observable<BaseResult<List<VipSignDaysBean>>> getVipSignDays(@QueryMap Map<String, Object> options);

}
