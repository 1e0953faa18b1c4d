/*
 * Form POST to user_black whose reply body is left as Object, so callers read only the BaseResult
 * wrapper.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IIMSetReportModel {

    /**
     * @Description: user_black
     */
        @FormUrlEncoded
        @POST("es/user_exchange/user_black")
    Observable<BaseResult<Object>> user_black(@FieldMap Map<String, Object> map);

}
