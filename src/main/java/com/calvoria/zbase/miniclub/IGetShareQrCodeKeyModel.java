/*
 * Retrofit service that posts the params map as form fields to user/set_params and returns a
 * GetShareQrCodeKeyBean wrapped in BaseResult.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.GetShareQrCodeKeyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetShareQrCodeKeyModel {

    @FormUrlEncoded
    @POST("user/set_params")
    Observable<BaseResult<GetShareQrCodeKeyBean>> set_params(@FieldMap Map<String, Object> params);
}
