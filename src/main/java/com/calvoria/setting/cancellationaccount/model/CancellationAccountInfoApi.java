/*
 * Retrofit service for the two cancellation calls: each posts the given map as form fields and
 * emits one BaseResult, the info call carrying LogoutUserInfo and the logoff call carrying untyped
 * data.
 */
package com.calvoria.setting.cancellationaccount.model;

import com.calvoria.setting.cancellationaccount.bean.LogoutUserInfo;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CancellationAccountInfoApi {
    @FormUrlEncoded
    @POST("user/getLogoutUserInfo")
    Observable<BaseResult<LogoutUserInfo>> getLogoutUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/logoff")
    Observable<BaseResult<Object>> logout(@FieldMap Map<String, Object> params);
}
