/*
 * Retrofit declaration for the sport-records request. The form fields come from the caller's map,
 * and the path is resolved against the Retrofit base URL.
 */
package com.calvoria.mine.datacenter.center.model;

import com.calvoria.mine.datacenter.center.bean.DataCenterBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICenterDataModel {

    /**
     * Sends the map as form-encoded POST fields. It returns an Observable that emits the wrapped
     * DataCenterBean result.
     */
    @FormUrlEncoded
    @POST("center/getUserSportRecords")
    Observable<BaseResult<DataCenterBean>> getDataCenter(@FieldMap Map<String,String> map);
}
