/*
 * Declares three endpoints: a GET that reads a SmsPangleBean with the map as query parameters, and
 * two form-encoded POSTs that send the map as body fields.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.SmsPangleBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ISmsPangleModel {
    @GET("company/get_sms_panel")
    Observable<BaseResult<SmsPangleBean>> getSmsPangleBean(@QueryMap Map<String, Object> options);

    /**
     * The payload is a List of RunGroupUserBean, so the whole list arrives in one response rather
     * than page by page.
     */
    @FormUrlEncoded
    @POST("company/getNotActivation")
    Observable<BaseResult<List<RunGroupUserBean>>> getUnActivePeople(@FieldMap Map<String, Object> options);

    /**
     * The payload is untyped, so callers can rely only on the BaseResult envelope.
     */
    @FormUrlEncoded
    @POST("company/one_click_notify")
    Observable<BaseResult<Object>> notifyPeople(@FieldMap Map<String, Object> options);

}
