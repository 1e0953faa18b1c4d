/*
 * Retrofit service with one form-encoded POST that sets the user's target step count. It sends
 * parameters as form fields and returns a SetTargetStepBean wrapped in BaseResult.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.SetTargetStepBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetTargetStepModel {


    @FormUrlEncoded
    @POST("user/setTargetStep")
    Observable<BaseResult<SetTargetStepBean>> setTargetStep(
            @FieldMap Map<String, Object> params);
}
