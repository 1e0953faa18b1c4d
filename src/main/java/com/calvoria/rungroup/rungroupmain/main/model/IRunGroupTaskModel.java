/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and yields a List of
 * RunGroupTaskBean inside BaseResult as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupTaskBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupTaskModel {
    @FormUrlEncoded
    @POST("company_task/get_task_list")
    Observable<BaseResult<List<RunGroupTaskBean>>> getRunGroupTask(@FieldMap Map<String, Object> params);
}
