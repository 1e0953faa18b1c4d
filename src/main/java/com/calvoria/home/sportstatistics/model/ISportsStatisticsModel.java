package com.calvoria.home.sportstatistics.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewSportsRecordResultBean;
import com.calvoria.zbase.bean.SportRecordBallsBean;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TotalSportsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 运动记录与数据分析--运动记录
 */
public interface ISportsStatisticsModel {
    /**
     * 跑鞋运动记录
     *
     * @param map type:永远等于777
     *            page:页码
     */
    @FormUrlEncoded
    @POST("sport/aiRecords")
    Observable<BaseResult<NewSportsRecordResultBean>> aiRecords(@FieldMap Map<String, Object> map);

    /**
     * 获取用户所拥有的运动类型
     *
     * @param map token:用户token或者accesstoken
     */
    @FormUrlEncoded
    @POST("sport/getUserSportBallsTypeInfo")
    Observable<BaseResult<List<SportRecordBallsBean>>> getUserSportBallsTypeInfo(@FieldMap Map<String, Object> map);

    /**
     * 迷你俱乐部运动记录
     *
     * @param map type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球
     *            page:页码
     *            size:每页条数
     */
    @FormUrlEncoded
    @POST("sport/miniclubRecords")
    Observable<BaseResult<List<SportsRecordBean>>> miniclubRecords(@FieldMap Map<String, Object> map);

    /**
     * 跑鞋运动数据统计
     */
    @FormUrlEncoded
    @POST("sport/myAiStatistics")
    Observable<BaseResult<TotalSportsBean>> myAiStatistics(@FieldMap Map<String, Object> map);

    /**
     * 迷你俱乐部运动数据统计
     *
     * @param map type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球
     */
    @FormUrlEncoded
    @POST("sport/myMiniClubStatistics")
    Observable<BaseResult<TotalSportsBean>> myMiniClubStatistics(@FieldMap Map<String, Object> map);

    /**
     * 运动记录
     *
     * @param map type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球
     *            page:页码
     *            size:每页条数
     */
    @FormUrlEncoded
    @POST("sport/sportRecords")
    Observable<BaseResult<List<SportsRecordBean>>> sportRecords(@FieldMap Map<String, Object> map);

    /**
     * 运动数据与统计
     *
     * @param map token:用户token或者accesstoken
     *            type:(0:所有迷你俱乐部活动,1:足球，2:篮球，3:羽毛球，5:网球,100:户外，777:跑鞋
     */
    @FormUrlEncoded
    @POST("sport/mySportStatistics")
    Observable<BaseResult<TotalSportsBean>> totalSportRecords(@FieldMap Map<String, Object> map);

}
