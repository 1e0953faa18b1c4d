/*
 * Retrofit endpoint that posts a map as form fields to fetch the service status. The base URL
 * comes from whichever client the caller uses to create it.
 */
package com.calvoria.will.launcher.model;

import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IServiceStatusModel {

    /**
     * 获取服务开启状态
     */
    @FormUrlEncoded
    @POST("get_server_status")
    Observable<BaseResult<ServerStatusBean>> getServerStatus(@FieldMap Map<String, Object> map);

}
