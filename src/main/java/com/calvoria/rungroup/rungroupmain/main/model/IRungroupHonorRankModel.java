package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 说明： 团体荣誉的排行 Model接口
 */

public interface IRungroupHonorRankModel {
    /**
     * 获取团体荣誉的排行
     *
     * @param options 请求参数
     * @return 团体荣誉排行bean
     */
    @GET("team/get_team_rank")
    Observable<BaseResult<RungroupHonorCompanyBean>> getRungroupHonorRank(@QueryMap Map<String, Object> options);

}
