/*
 * Declares one form POST to standrun/pathList that returns the paths as a list of
 * YuanDiPaoPathInfoBean, the same bean type the path-detail call returns.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAIYuanDiPaoPathModel {

    @FormUrlEncoded
    @POST("standrun/pathList")
    Observable<BaseResult<List<YuanDiPaoPathInfoBean>>> getYuanDiPaoPath(@FieldMap Map<String, Object> params);

}
