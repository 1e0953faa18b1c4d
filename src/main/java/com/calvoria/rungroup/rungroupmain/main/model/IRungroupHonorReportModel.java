package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorReportBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 说明： 获取团体荣誉的汇报 Model接口
 */

public interface IRungroupHonorReportModel {
    /**
     * 获取团体荣誉的汇报
     *
     * @param options 请求参数
     * @return 团体荣誉汇报bean
     */
    @GET("team/team_power_rank_info")
    Observable<BaseResult<RungroupHonorReportBean>> getRungroupHonorReport(@QueryMap Map<String, Object> options);
}
