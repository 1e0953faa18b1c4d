/*
 * Retrofit service with one form-encoded POST that fetches the user's latest record; the map
 * entries become form fields, and the call runs only when subscribed.
 */
package com.calvoria.mine.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.LatestRecordResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineApi {

    /**
     * 获取最新记录
     */
    @FormUrlEncoded
    @POST("user/myLatestRecord")
    Observable<BaseResult<LatestRecordResult>> getLatestRecord(@FieldMap Map<String, Object> params);
}
