/*
 * Retrofit service for task rewards. One form-encoded POST picks a task's reward, and another
 * reports a completed ad view; both answer with a PickIntegralResultBean.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.PickIntegralResultBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPickTaskRewardModel {
    @FormUrlEncoded
    @POST("qudongTask/pickTaskReward")
    Observable<BaseResult<PickIntegralResultBean>> pickTaskReward(
            @FieldMap Map<String, Object> params

    );

    /**
     * Same result type as pickTaskReward; only the path differs.
     */
    @FormUrlEncoded
    @POST("qudongTask/viewAdComplete")
    Observable<BaseResult<PickIntegralResultBean>> doubleTaskReward(
            @FieldMap Map<String, Object> params

    );
}
