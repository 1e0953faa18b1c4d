/*
 * Retrofit service for exports: sign data by form POST and explode_gfj by GET both return
 * MiniClubExportRankBean, and set_email posts form fields.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubExportRankBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IMiniClubExportRankModel {

    /**
     * 导出签到数据。
     */
    @FormUrlEncoded
    @POST("miniclub/explode_sign_data_v2")
    Observable<BaseResult<MiniClubExportRankBean>> explode_sign_data(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/set_email")
    Observable<BaseResult<Object>> set_email(@FieldMap Map<String, Object> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths here.
     */
    @GET("/miniclub_arc/exportGongfangRank")
    Observable<BaseResult<MiniClubExportRankBean>> explode_gfj(@QueryMap Map<String, Object> map);


}
