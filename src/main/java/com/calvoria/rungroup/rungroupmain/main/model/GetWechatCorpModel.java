/*
 * Retrofit GET declaration whose map becomes query parameters; the payload is typed as a plain
 * String inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetWechatCorpModel {
    @GET("company/get_support_url")
    Observable<BaseResult<String>> getWechatCorp(@QueryMap Map<String, Object> params);
}
