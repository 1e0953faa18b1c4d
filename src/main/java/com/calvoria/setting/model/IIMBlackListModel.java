/*
 * Declares one Retrofit GET call that sends the given map as query parameters and returns the IM
 * blacklist as a list of IMBlackListBean wrapped in a BaseResult.
 */
package com.calvoria.setting.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMBlackListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IIMBlackListModel {
    /**
     * 获取IM黑名单列表
     */
    @GET("es/user_exchange/get_black_list")
    Observable<BaseResult<List<IMBlackListBean>>> get_black_list(@QueryMap Map<String, Object> map);
}
