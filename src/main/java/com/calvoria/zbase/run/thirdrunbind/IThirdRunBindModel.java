/*
 * Retrofit GET to sport/bindings that sends each map entry as a query parameter and returns the
 * BaseResult-wrapped binding list as an Observable.
 */
package com.calvoria.zbase.run.thirdrunbind;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ThirdRunBindBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IThirdRunBindModel {

    @GET("sport/bindings")
    Observable<BaseResult<List<ThirdRunBindBean>>> bindings(@QueryMap Map<String,Object> params);
}
