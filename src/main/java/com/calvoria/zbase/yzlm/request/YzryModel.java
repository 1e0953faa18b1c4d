package com.calvoria.zbase.yzlm.request;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.bean.YZRYRankResultBean;
import com.calvoria.zbase.bean.YZRYWorkResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 排行榜请求
 */
public interface YzryModel {
    /**
     * 获取总排行
     */
    @GET("badminton/get_total_rank")
    Observable<BaseResult<YZRYRankResultBean>> get_total_rank(@QueryMap Map<String, Object> params);

    /**
     * 获取明细信息
     */
    @GET("badminton/get_user_rank_info")
    Observable<BaseResult<List<YZRYRankDetailBean>>> get_user_rank_info(@QueryMap Map<String, Object> params);

    /**
     * 获取work排行
     */
    @GET("badminton/get_work_rank")
    Observable<BaseResult<YZRYWorkResultBean>> get_work_rank(@QueryMap Map<String, Object> params);
}
