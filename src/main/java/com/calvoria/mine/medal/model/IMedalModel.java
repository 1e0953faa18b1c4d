/*
 * Retrofit service interface whose getMedalInfo posts the given map as URL-encoded form fields to
 * center/getMedalInfo and emits the wrapped medal list.
 */
package com.calvoria.mine.medal.model;

import com.calvoria.mine.medal.bean.Medal;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMedalModel {

    @FormUrlEncoded
    @POST("center/getMedalInfo")
    Observable<BaseResult<List<Medal>>> getMedalInfo(@FieldMap Map<String, String> params);
}
