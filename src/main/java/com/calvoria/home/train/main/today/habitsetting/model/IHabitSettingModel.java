/*
 * Declares the Retrofit endpoints for reading and updating habit settings, reminders and water
 * settings. Each call posts its params map as form fields and returns an RxJava Observable, so no
 * request is sent until something subscribes. Reads decode into HabitSettingBean or
 * WaterSettingBean wrapped in BaseResult, while writes return a CommonResBean.
 */
package com.calvoria.home.train.main.today.habitsetting.model;

import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.WaterSettingBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHabitSettingModel {
    /**
     * Paths are relative and resolve against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @FormUrlEncoded @POST("sport/getHabitSettingById")
    Observable<BaseResult<HabitSettingBean>> getHabitSetting(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/delHabitRemind")
    Observable<BaseResult<CommonResBean>> delHabitRemind(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/setHabitRemind")
    Observable<BaseResult<CommonResBean>> setHabitRemind(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/setHabitSettingById")
    Observable<BaseResult<CommonResBean>> setHabitSettingById(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/getWaterSetting")
    Observable<BaseResult<WaterSettingBean>> getWaterSetting(
        @FieldMap Map<String, Object> params);

    @FormUrlEncoded @POST("sport/setWaterSetting")
    Observable<BaseResult<CommonResBean>> setWaterSetting(
        @FieldMap Map<String, Object> params);
}
