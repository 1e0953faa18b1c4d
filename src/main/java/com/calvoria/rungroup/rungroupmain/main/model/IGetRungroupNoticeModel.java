/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and yields a List of
 * RunGroupNoticeListBean inside BaseResult as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetRungroupNoticeModel {
    @FormUrlEncoded
    @POST("notice/getList")
    Observable<BaseResult<List<RunGroupNoticeListBean>>> getRungroupNotice(@FieldMap Map<String, Object> params);
}
