package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 说明： 团体成员荣誉的排行 Model接口
 */

public interface IRungroupPersonHonorRankModel {
    /**
     * 获取团体成员的排行
     *
     * @param options 请求参数
     * @return 团体成员排行bean
     */
    @GET("team/get_user_rank")
    Observable<BaseResult<RungroupPersonHonorBean>> getRungroupPersonHonorRank(@QueryMap Map<String, Object> options);

}
