/*
 * Declares a Retrofit service with one GET call whose map entries become query parameters; it
 * emits a BaseResult wrapping a list of activity beans as an RxJava Observable.
 */
package com.calvoria.zbase.widget.homeviews.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCommonListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetActiveModel {
    /**
     * 获取活动列表数据
     */
    @GET("es/activity_channel/get_channel_info_v2")
    Observable<BaseResult<List<ActiveCommonListBean>>> getActiveList(@QueryMap Map<String, Object> map);
}
