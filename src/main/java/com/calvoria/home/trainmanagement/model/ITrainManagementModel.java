/*
 * Declares the Retrofit form-encoded POST calls for training management: fetch the training list,
 * save a dragged order, and delete several habits in one request. Each takes a field map sent as
 * the form body and returns an RxJava Observable of a BaseResult wrapper.
 */
package com.calvoria.home.trainmanagement.model;

import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITrainManagementModel {

    // 获取全部可添加的训练
    @FormUrlEncoded
    @POST("sport/getTrainManageList")
    Observable<BaseResult<TrainManagementBean>> getAllAddTrain(@FieldMap Map<String, Object> stringObjectMap);

    // 拖拽全部可添加的训练
    @FormUrlEncoded
    @POST("sport/dragSortTrainHabit")
    Observable<BaseResult<CommonResBean>> dragAllAddTrain(@FieldMap Map<String, Object> stringObjectMap);

    // 批量删除已添加的训练
    @FormUrlEncoded
    @POST("sport/batchDeleteHabit")
    Observable<BaseResult<CommonResBean>> batchDeleteHabit(@FieldMap Map<String, Object> stringObjectMap);

}
