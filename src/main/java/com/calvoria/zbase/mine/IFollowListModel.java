/*
 * Retrofit description of GET user/follow_list: map entries go out as query parameters, and the
 * reply arrives as an Observable of a wrapped list of FansAndFollowBean.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FansAndFollowBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IFollowListModel {
    @GET("user/follow_list")
    Observable<BaseResult<BaseListDataBean<List<FansAndFollowBean>>>> getFollowList(@QueryMap Map<String, Object> map);
}
