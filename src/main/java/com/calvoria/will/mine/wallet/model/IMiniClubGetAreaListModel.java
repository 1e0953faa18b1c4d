/*
 * Fetches the region list with a form POST built from the given map. The result arrives as a list,
 * wrapped in BaseListResultBean and then in BaseResult, so callers unwrap two layers.
 */
package com.calvoria.will.mine.wallet.model;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubAreaListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubGetAreaListModel {
    /**
     * 获取地区列表
     *
     * @param params 无需参数
     */
    @FormUrlEncoded
    @POST("miniclub/get_area")
    Observable<BaseResult<BaseListResultBean<List<MiniClubAreaListBean>>>> get_area(@FieldMap Map<String, Object> params);


}
