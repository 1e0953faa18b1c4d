/*
 * Retrofit GET declaration that sends the map as URL query parameters and yields MyJoinActiveBean
 * inside BaseResult as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.MyJoinActiveBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMyJoinActiveModel {
    @GET("activity/my_join_activity")
    Observable<BaseResult<MyJoinActiveBean>> myJoinActive(@QueryMap Map<String, Object> params);
}
