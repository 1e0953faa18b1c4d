/*
 * Retrofit service for the @-mention screen, with one endpoint for a page of mentions and one for
 * a single post looked up by its id.
 */
package com.calvoria.mine.message.main.ait.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAitMessageModel {
    /**
     * Each map entry is sent as a form field of the POST body.
     */
    @FormUrlEncoded
    @POST("center/getUserAt")
    Observable<BaseResult<List<AitMessageBean>>> requestAitData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("find/getDynamicByDid")
    Observable<BaseResult<Video>> requestVideo(@FieldMap Map<String, String> params);
}
