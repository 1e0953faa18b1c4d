/*
 * Retrofit interface with one form-encoded POST reporting a failed treadmill search; its
 * Observable yields a BaseResult wrapping CommonResBean once subscribed.
 */
package com.calvoria.zbase.widget.webview.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UnSearchTreadmillModel {
    /**
     * 上报搜索跑步机失败
     */
    @FormUrlEncoded
    @POST("sport/searchTreadmillFailed")
    Observable<BaseResult<CommonResBean>> unSearchTreadmill(@FieldMap Map<String, String> map);
}
