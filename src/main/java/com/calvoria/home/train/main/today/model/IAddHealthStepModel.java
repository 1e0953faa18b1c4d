/*
 * Retrofit service for step counts. A form-encoded POST records a sport entry, and a GET pulls
 * third-party health-app steps. Both return BaseResult payloads as RxJava Observables.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.AddHealthStepBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ThirdHealthStep;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IAddHealthStepModel {
    /**
     * The map becomes form fields, so the token and common parameters must already be in it.
     */
    @FormUrlEncoded
    @POST("sport/addSportRecord")
    Observable<BaseResult<AddHealthStepBean>> addHealthStep(
            @FieldMap Map<String, Object> params);

    @GET("sport/pull_step")//获取健康API步数
    Observable<BaseResult<ThirdHealthStep>> pull_step(
                                                      @QueryMap Map<String, Object> params

    );

}
