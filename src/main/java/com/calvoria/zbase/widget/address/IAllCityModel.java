/*
 * Declares a Retrofit GET of common/getAllCity that sends each map entry as a query parameter and
 * returns a BaseResult of CityBean items.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CityBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAllCityModel {

    @GET("common/getAllCity")
    Observable<BaseResult<List<CityBean>>> getAllCity(@QueryMap Map<String, Object> map);
}
