/*
 * Retrofit service for today's tasks, made of four form-encoded POSTs: fetch the task list, fetch
 * the sign-in list, report a finished browse task, and fetch the timer box task. Each returns its
 * payload inside BaseResult as an RxJava Observable.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.TodaySignListBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewTodayTaskBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITodayTaskModel {
    @FormUrlEncoded
    @POST("qudongTask/getTodayTaskList")
    Observable<BaseResult<List<NewTodayTaskBean>>> getTodayTask(
            @FieldMap Map<String, Object> params

    );

    @FormUrlEncoded
    @POST("qudongTask/getTodaySignList")
    Observable<BaseResult<TodaySignListBean>> getTodaySignList(
            @FieldMap Map<String, Object> params

    );


    /**
     * Data is typed Object, so no bean is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("qudongTask/finishBrowseTask")
    Observable<BaseResult<Object>> finishBrowseTask(
            @FieldMap Map<String, Object> params

    );

    /**
     * Returns a single task item rather than a list, unlike getTodayTask.
     */
    @FormUrlEncoded
    @POST("qudongTask/getTimerBoxTask")
    Observable<BaseResult<NewTodayTaskListItemBean>> getTimerBoxTask(
            @FieldMap Map<String, Object> params

    );
}
