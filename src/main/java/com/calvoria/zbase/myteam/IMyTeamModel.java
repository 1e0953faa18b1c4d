/*
 * Declares two Retrofit GET endpoints that return an RxJava Observable of the same wrapped
 * MyJoinListBean list. Each map entry goes out as a query parameter.
 */
package com.calvoria.zbase.myteam;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyJoinListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMyTeamModel {
    /**
     * 我加入的圈队
     */
    @GET("user/myJoin")
    Observable<BaseResult<BaseListResultBean<List<MyJoinListBean>>>> getMyJoinList(@QueryMap Map<String, Object> pageMap);
    @GET("user/myQdHub")
    Observable<BaseResult<BaseListResultBean<List<MyJoinListBean>>>> myQdHub(@QueryMap Map<String, Object> pageMap);
}
