/*
 * Retrofit service that posts String form fields to the third-party logout check and emits one
 * BaseResult whose data holds a status.
 */
package com.calvoria.setting.cancellationaccount.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonStatusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckThirdLogoutApi {
    @FormUrlEncoded
    @POST("user/checkThirdLogout")
    Observable<BaseResult<CommonStatusBean>> checkThirdLogout(@FieldMap Map<String, String> params);
}
