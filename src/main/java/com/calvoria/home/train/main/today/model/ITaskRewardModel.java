/*
 * Retrofit service with one form-encoded POST that fetches today's task reward list. Map entries
 * go as form fields, and the reply is a TaskRewardPopBean inside BaseResult.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITaskRewardModel {
    @FormUrlEncoded
    @POST("qudongTask/getTodayTaskRewardList")
    Observable<BaseResult<TaskRewardPopBean>> getTaskReward(
            @FieldMap Map<String, Object> params

    );
}
