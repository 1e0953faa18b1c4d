/*
 * Retrofit service for the system-message screen. It sends form-encoded POSTs to list messages,
 * mark one read, delete one, and fetch a Video by id, each returning an RxJava Observable of a
 * BaseResult wrapper.
 */
package com.calvoria.mine.message.fragment.system.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.Video;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISystemMessageModel {

    @FormUrlEncoded
    @POST("userMsg/getMsgList")
    Observable<BaseResult<List<SystemMessageBean>>> requestSystemData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userMsg/readMsg")
    Observable<BaseResult<Object>> requestAddClickRecord(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("userMsg/delMsg")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String, Object> map);

    /**
     * Takes a String-valued map, while the other three calls accept Object values.
     */
    @FormUrlEncoded
    @POST("find/getDynamicByDid")
    Observable<BaseResult<Video>> requestVideo(@FieldMap Map<String, String> map);

}
