/*
 * Declares two form POSTs under standrun/: one loads a single path's details as
 * YuanDiPaoPathInfoBean, and the other selects a path.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAIYuanDiPaoPathDetailModel {

    @FormUrlEncoded
    @POST("standrun/pathInfo")
    Observable<BaseResult<YuanDiPaoPathInfoBean>> getYuanDiPaoPathDetail(@FieldMap Map<String, Object> params);

    /**
     * Duplicates the call in IAISelectYuanDiPaoPathModel, so either interface can be used to
     * select a path.
     */
    @FormUrlEncoded
    @POST("standrun/selectPath")
    Observable<BaseResult<Object>> setYuanDiPaoPath(@FieldMap Map<String, Object> params);

}
