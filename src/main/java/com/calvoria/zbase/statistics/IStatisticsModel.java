/*
 * Retrofit declarations for two statistics endpoints. Each posts an Object-valued field map as a
 * form and emits a BaseResult with an untyped body.
 */
package com.calvoria.zbase.statistics;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IStatisticsModel {
    /**
     * 首页弹窗本地服务器数据统计接口
     * @param map
     * @return
     */
    @POST("popup/clickJump")
    @FormUrlEncoded
    Observable<BaseResult<Object>> clickJump(@FieldMap Map<String, Object> map);

    /**
     * 全局域名-本地服务器数据统计接口
     * @param map
     * @return
     */
    @POST("statistics/index")
    @FormUrlEncoded
    Observable<BaseResult<Object>> statisticsData(@FieldMap Map<String, Object> map);
}
