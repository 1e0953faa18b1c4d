/*
 * Retrofit endpoints for step data. Both send form-encoded fields taken from a string map and
 * return RxJava observables of BaseResult: one pages through step records and the other submits a
 * step_aim.
 */
package com.calvoria.mine.datacenter.steprecord.model;

import com.calvoria.mine.datacenter.steprecord.bean.HealthTotal;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHealthModel {
    @FormUrlEncoded
    @POST("center/getHealthList")
    Observable<BaseResult<HealthTotal>>
    getHealthTotal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sport/addSportStep")
    Observable<BaseResult<CommonResBean>> setStepTarget(@FieldMap Map<String, String> params);
}
