/*
 * Retrofit service that posts the params map as form fields and returns a share URL string wrapped
 * in BaseResult.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetShareQrCodeModel {
    @FormUrlEncoded
    @POST("mini_club/getShareUrl")
    Observable<BaseResult<String>> getShareUrl(@FieldMap Map<String, Object> params);
}
