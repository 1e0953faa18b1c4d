/*
 * Retrofit endpoint declarations for a team's honor details and the admin reward figures. Each
 * method sends its options map as URL query parameters on a GET and returns a cold Observable
 * wrapping BaseResult, so no request goes out until a caller subscribes.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupAdminRewardDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorAdminRewardRecordBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorRecordBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 说明： 团体荣誉的明细 Model接口
 */

public interface IRungroupHonorDetailModel {
    /**
     * 获取团体荣誉的明细
     *
     * @param options 请求参数
     * @return 团体荣誉明细bean
     */
    @GET("team/get_user_power_info")
    Observable<BaseResult<RungroupHonorDetailBean>> getRungroupHonorDetail(@QueryMap Map<String, Object> options);

    /**
     * 获取团体荣誉的明细List
     *
     * @param options 请求参数
     * @return 团体荣誉明细List bean
     */
    @GET("team/get_user_power_detail_list")
    Observable<BaseResult<RungroupHonorRecordBean>> getRungroupHonorRecord(@QueryMap Map<String, Object> options);


    /**
     * Fetches a single RungroupAdminRewardDetailBean summary, while the record call below returns
     * RungroupHonorAdminRewardRecordBean entries.
     */
    @GET("team/get_my_admin_stimulate_gold")
    Observable<BaseResult<RungroupAdminRewardDetailBean>> getAdminStimulate(@QueryMap Map<String, Object> options);

    /**
     * Any paging keys must come from the caller inside options, because nothing is added here.
     */
    @GET("team/get_my_admin_stimulate_gold_list")
    Observable<BaseResult<RungroupHonorAdminRewardRecordBean>> getAdminStimulateRecord(@QueryMap Map<String, Object> options);
}
