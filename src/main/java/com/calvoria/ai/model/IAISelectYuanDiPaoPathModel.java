/*
 * Declares a form-encoded POST to standrun/selectPath, the same path that
 * IAIYuanDiPaoPathDetailModel also declares; its reply payload is untyped.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAISelectYuanDiPaoPathModel {

    @FormUrlEncoded
    @POST("standrun/selectPath")
    Observable<BaseResult<Object>> setYuanDiPaoPath(@FieldMap Map<String, Object> params);

}
