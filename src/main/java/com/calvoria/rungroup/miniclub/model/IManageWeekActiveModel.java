/*
 * Retrofit service with two form-encoded POSTs, to stopPeriodActivity and to del_activity; both
 * send the caller's map as body fields and return an untyped BaseResult.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IManageWeekActiveModel {

    @FormUrlEncoded
    @POST("miniclub/stopPeriodActivity")
    Observable<BaseResult<Object>> stopPeriodActivity(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("miniclub/del_activity")
    Observable<BaseResult<Object>> deleteActivity(@FieldMap Map<String,Object> map);
}
