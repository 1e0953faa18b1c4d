/*
 * Retrofit contract for the text check. Each map entry is sent as a form-encoded field in a POST
 * to detect_text.
 */
package com.calvoria.zbase.checktxt;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckTxtModel {
    @FormUrlEncoded
    @POST("detect_text")
    Observable<BaseResult<String>> checkTxt(@FieldMap Map<String, Object> params);
}
