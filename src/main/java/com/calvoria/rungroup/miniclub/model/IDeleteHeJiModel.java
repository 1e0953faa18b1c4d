/*
 * Retrofit service that deletes a HeJi with a form-encoded POST to del_gather; the reply's payload
 * is bound as plain Object.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDeleteHeJiModel {
    @FormUrlEncoded
    @POST("miniclub/del_gather")
    Observable<BaseResult<Object>> del_gather(@FieldMap Map<String, Object> map);
}
