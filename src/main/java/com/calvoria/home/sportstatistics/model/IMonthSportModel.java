package com.calvoria.home.sportstatistics.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MonthSportsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 运动记录与数据分析月分析--运动记录
 */
public interface IMonthSportModel {
    /**
     * 跑鞋月运动记录
     *
     * @param map date:需要获取数据的月份 例：2017-09
     */
    @FormUrlEncoded
    @POST("sport/monthAiRecords")
    Observable<BaseResult<List<MonthSportsBean>>> monthAiRecords(@FieldMap Map<String, Object> map);

    /**
     * 迷你俱乐部月运动记录
     *
     * @param map month:需要获取数据的月份 例：2017-09
     *            type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外，777:跑鞋执行主页数据
     */
    @FormUrlEncoded
    @POST("sport/monthMiniClubRecords")
    Observable<BaseResult<List<MonthSportsBean>>> monthMiniClubRecords(@FieldMap Map<String, Object> map);

    /**
     * 月运动记录
     *
     * @param map date:需要获取数据的月份 例：2017-09
     *            type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外，777:跑鞋执行主页数据
     */
    @FormUrlEncoded
    @POST("sport/monthSportRecords")
    Observable<BaseResult<List<MonthSportsBean>>> monthSportRecords(@FieldMap Map<String, Object> map);
}
