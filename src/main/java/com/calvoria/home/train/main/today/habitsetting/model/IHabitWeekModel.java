/*
 * Retrofit endpoints for updating an existing reminder or adding a new one. setHabitRemind posts
 * to the same path as the method of that name in IHabitSettingModel.
 */
package com.calvoria.home.train.main.today.habitsetting.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHabitWeekModel {

    @FormUrlEncoded @POST("sport/setHabitRemind")
    Observable<BaseResult<CommonResBean>> setHabitRemind(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/addHabitRemind")
    Observable<BaseResult<CommonResBean>> addHabitRemind(
        @FieldMap Map<String, Object> params);
}
