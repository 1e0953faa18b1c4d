/*
 * Retrofit form POST declarations whose maps are typed String to String, unlike the Object-valued
 * maps of the sibling interfaces, so any number must be turned into text before it goes into the
 * map.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupActiveRankBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupActiveRankModel {
    @FormUrlEncoded
    @POST("activity/rankingList")
    Observable<BaseResult<RunGroupActiveRankBean>> rankingList(@FieldMap Map<String, String> params);

    /**
     * Returns the same RunGroupActiveRankBean shape as rankingList, but from a separate path.
     */
    @FormUrlEncoded
    @POST("activity/getChildRankingList")
    Observable<BaseResult<RunGroupActiveRankBean>> getChildRankingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activity/likeRankingList")
    Observable<BaseResult<CommonResBean>> likeRankingList(@FieldMap Map<String, String> params);

}
