/*
 * Declares one GET to pk/my_pk_list that returns the user's PK records as AiPkRecordBean, with
 * params sent as URL query pairs.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAiPkRecordModel {

    @GET("pk/my_pk_list")
    Observable<BaseResult<AiPkRecordBean>> getPkRecord(@QueryMap Map<String, Object> params);

}
