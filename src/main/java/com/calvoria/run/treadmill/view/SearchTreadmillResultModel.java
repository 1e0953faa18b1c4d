/*
 * Retrofit service for a form-encoded POST to sport/useTreadmill: each map entry becomes one form
 * field, and the Observable emits the BaseResult-wrapped CommonResBean reply.
 */
package com.calvoria.run.treadmill.view;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchTreadmillResultModel {

    @FormUrlEncoded
    @POST("sport/useTreadmill")
    Observable<BaseResult<CommonResBean>> upload(@FieldMap Map<String, Object> params);
}
