/*
 * Retrofit declarations for the running-group ranking endpoints. Each method posts a
 * String-to-String map as URL-encoded form fields and emits one BaseResult through an RxJava
 * Observable. A Retrofit Observable sends nothing until something subscribes to it. All four
 * ranking calls decode into RunGroupRankBean, so one parsing and display path can serve the main
 * list, the sub-lists and the lucky-star list. The like toggle returns CommonResBean instead.
 */
package com.calvoria.rungroup.rank.model;

import com.calvoria.rungroup.rank.bean.RunGroupRankBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupRankModel {
    /**
     * 获取运动排行总榜
     */
    @FormUrlEncoded
    @POST("runninggroup/getSportsRankingList")
    Observable<BaseResult<RunGroupRankBean>> getSportsRankingList(@FieldMap Map<String, String> params);

    /**
     * 获取运动排行子榜
     */
    @FormUrlEncoded
    @POST("runninggroup/getCompanySportRanking")
    Observable<BaseResult<RunGroupRankBean>> getCompanySportRanking(@FieldMap Map<String, String> params);

    /**
     * 获取组织排行子榜
     */
    @FormUrlEncoded
    @POST("runninggroup/getCompanySportChildRanking")
    Observable<BaseResult<RunGroupRankBean>> getCompanySportChildRanking(@FieldMap Map<String, String> params);

    /**
     * 获取幸运明星
     */
    @FormUrlEncoded
    @POST("runninggroup/getCompanyTemTodayLuckRanking")
    Observable<BaseResult<RunGroupRankBean>> getCompanyTemTodayLuckRanking(@FieldMap Map<String, String> params);

    /**
     * 点赞和取消
     */
    @FormUrlEncoded
    @POST("runninggroup/switchRankingLike")
    Observable<BaseResult<CommonResBean>> setRankingLike(@FieldMap Map<String, String> params);

}
