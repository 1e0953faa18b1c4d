/*
 * Retrofit interface for the punch-clock share endpoints: one GET that sends its options as query
 * parameters, and three form-encoded POSTs that send them as form fields. Each returns an RxJava
 * Observable of BaseResult, and PunchSharePresenter creates and subscribes to it.
 */
package com.calvoria.run.datashare.model;

import com.calvoria.run.datashare.bean.CheckTxtBean;
import com.calvoria.run.datashare.bean.PunchClockShareBean;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IPunchShareModel {
    @GET("integral/get_statements")
    Observable<BaseResult<List<PunchClockTxtBean>>>getPunchClockTxt(@QueryMap Map<String , Object>options);


    @FormUrlEncoded
    @POST("company/img_house")
    Observable<BaseResult<PunchClockShareBean>>getPunchClockShare(@FieldMap Map<String , Object>options);

    @FormUrlEncoded
    @POST("share/share_sign_log")
    Observable<BaseResult<Object>>share_sign_log(@FieldMap Map<String , Object>options);

    @FormUrlEncoded
    @POST("text/check")
    Observable<BaseResult<CheckTxtBean>>checkTxt(@FieldMap Map<String , Object>options);


}
