/*
 * Retrofit GET declarations for the attainment screens. One returns a page of AttainmentBean
 * records inside list and result envelopes, the other returns a single count. Both send the given
 * map as query parameters.
 */
package com.calvoria.mine.attainment.model;

import com.calvoria.mine.attainment.presenter.AttainmentBean;
import com.calvoria.mine.attainment.presenter.AttainmentCount;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IAttainmentModel {
    @GET("user/get_member_lucky_list")
    Observable<BaseResult<BaseListDataBean<List<AttainmentBean>>>> getAttainment(@QueryMap Map<String, Object> params);
    @GET("user/get_member_xz_zs_count")
    Observable<BaseResult<AttainmentCount>> getAttainmentCount(@QueryMap Map<String, Object> params);
}
