/*
 * Retrofit declarations for company ranking calls. Each posts its params map as URL-encoded form
 * fields and returns an RxJava Observable wrapping a BaseResult. The two ranking calls decode into
 * RankListDataBean, while the like call leaves its payload untyped as Object.
 */
package com.calvoria.rungroup.rank.model;

import com.calvoria.rungroup.rank.bean.RankListDataBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMoreRankModel {
    /*排行榜*/
    @FormUrlEncoded
    @POST("company/sportSortList")
    Observable<BaseResult<RankListDataBean>> sportSortList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("company/departmentUserSportList")
    Observable<BaseResult<RankListDataBean>> departmentUserSportList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("company/userLike")
    Observable<BaseResult<Object>> userLike(@FieldMap Map<String, Object> params);
}
